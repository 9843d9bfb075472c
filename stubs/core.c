/*
 * Native stand-in for the trading engine and server (see stub.h): the callback thread, the data
 * file, reference counts, O2GTransport and O2GSession.
 */
#include "stub.h"
#include <time.h>
#include "com_velvotra_AO2GObject.h"
#include "com_velvotra_O2GTransport.h"
#include "com_velvotra_O2GSession.h"
#include "com_velvotra_O2GSessionDescriptorCollection.h"

static JavaVM *vm;
static pthread_mutex_t mutex;
static pthread_cond_t cond = PTHREAD_COND_INITIALIZER;
typedef struct Job { void (*fn)(JNIEnv *, void *); void *arg; struct Job *next; } Job;
static Job *head, *tail;
static int started;

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *v, void *reserved) {
    pthread_mutexattr_t a;
    vm = v;
    pthread_mutexattr_init(&a);
    pthread_mutexattr_settype(&a, PTHREAD_MUTEX_RECURSIVE);
    pthread_mutex_init(&mutex, &a);
    return JNI_VERSION_1_6;
}

void lock(void) { pthread_mutex_lock(&mutex); }
void unlock(void) { pthread_mutex_unlock(&mutex); }

void *obj_new(size_t size) {
    Obj *o = calloc(1, size);
    o->refs = 1;
    return o;
}

char *sdup(const char *s) { return s ? strdup(s) : NULL; }

char *jstr(JNIEnv *e, jstring s) {
    const char *c;
    char *r;
    if (!s) return NULL;
    c = (*e)->GetStringUTFChars(e, s, NULL);
    r = strdup(c);
    (*e)->ReleaseStringUTFChars(e, s, c);
    return r;
}

jstring str(JNIEnv *e, const char *s) { return s ? (*e)->NewStringUTF(e, s) : NULL; }

void catch_exception(JNIEnv *e) {
    if ((*e)->ExceptionCheck(e)) {
        (*e)->ExceptionDescribe(e);
        (*e)->ExceptionClear(e);
    }
}

static void *worker(void *unused) {
    JNIEnv *e;
    JavaVMAttachArgs args = { JNI_VERSION_1_6, "stand-in callbacks", NULL };
    (*vm)->AttachCurrentThreadAsDaemon(vm, (void **)&e, &args);
    for (;;) {
        Job *j;
        lock();
        while (!head) pthread_cond_wait(&cond, &mutex);
        j = head;
        head = j->next;
        if (!head) tail = NULL;
        unlock();
        (*e)->PushLocalFrame(e, 64);
        j->fn(e, j->arg);
        catch_exception(e);
        (*e)->PopLocalFrame(e, NULL);
        free(j);
    }
    return NULL;
}

void post(void (*fn)(JNIEnv *, void *), void *arg) {
    Job *j = calloc(1, sizeof(Job));
    j->fn = fn;
    j->arg = arg;
    lock();
    if (tail) tail->next = j; else head = j;
    tail = j;
    if (!started) {
        pthread_t t;
        started = 1;
        pthread_create(&t, NULL, worker, NULL);
        pthread_detach(t);
    }
    pthread_cond_signal(&cond);
    unlock();
}

/* ---- listeners ---- */

Lsn *lsn_new(JNIEnv *e, jobject o) {
    Lsn *l = obj_new(sizeof(Lsn));
    l->ref = (*e)->NewGlobalRef(e, o);
    l->live = 1;
    return l;
}

void lsn_add(Lsn **list, Lsn *l) {
    lock();
    l->next = *list;
    *list = l;
    unlock();
}

jlong lsn_attach(JNIEnv *e, jobject o, Lsn **list) {
    Lsn *l = lsn_new(e, o);
    lsn_add(list, l);
    return J(l);
}

void lsn_release(JNIEnv *e, jlong p) {
    Lsn *l = P(p);
    if (!l) return;
    lock();
    l->live = 0;
    unlock();
}

jobject *lsn_refs(JNIEnv *e, Lsn *list, int *count) {
    int n = 0;
    jobject *out;
    lock();
    for (Lsn *l = list; l; l = l->next) n++;
    out = malloc((n + 1) * sizeof(jobject));
    n = 0;
    for (; list; list = list->next)
        if (list->live) out[n++] = (*e)->NewLocalRef(e, list->ref);
    unlock();
    /* oldest first */
    for (int i = 0; i < n / 2; i++) {
        jobject t = out[i];
        out[i] = out[n - 1 - i];
        out[n - 1 - i] = t;
    }
    *count = n;
    return out;
}

void call_void(JNIEnv *e, jobject o, const char *name, const char *sig, ...) {
    va_list ap;
    jclass c = (*e)->GetObjectClass(e, o);
    jmethodID m = (*e)->GetMethodID(e, c, name, sig);
    if (!m) { catch_exception(e); return; }
    va_start(ap, sig);
    (*e)->CallVoidMethodV(e, o, m, ap);
    va_end(ap);
    catch_exception(e);
}

/* ---- the data file ---- */

static char *trim(char *s) {
    char *end;
    while (*s == ' ' || *s == '\t') s++;
    end = s + strlen(s);
    while (end > s && (end[-1] == ' ' || end[-1] == '\t' || end[-1] == '\r' || end[-1] == '\n')) end--;
    *end = 0;
    return s;
}

Data *data_read(const char *path) {
    FILE *f = path ? fopen(path, "r") : NULL;
    char buf[4096];
    Data *d;
    if (!f) return NULL;
    d = calloc(1, sizeof(Data));
    while (fgets(buf, sizeof buf, f)) {
        char *s = trim(buf), *rest, *p;
        Line *l;
        if (!*s || *s == '#') continue;
        d->l = realloc(d->l, (d->n + 1) * sizeof(Line));
        l = &d->l[d->n++];
        memset(l, 0, sizeof(Line));
        rest = s + strcspn(s, " \t");
        if (*rest) *rest++ = 0;
        l->key = strdup(s);
        if (!*trim(rest)) continue;
        for (p = rest;; ) {
            char *bar = strchr(p, '|');
            if (bar) *bar = 0;
            l->f = realloc(l->f, (l->n + 1) * sizeof(char *));
            l->f[l->n++] = strdup(trim(p));
            if (!bar) break;
            p = bar + 1;
        }
    }
    fclose(f);
    return d;
}

/* The first line with this keyword whose first field is `first` (any first field when NULL). */
Line *data_find(Data *d, const char *key, const char *first) {
    for (int i = 0; d && i < d->n; i++)
        if (!strcmp(d->l[i].key, key) && (!first || (d->l[i].n && !strcmp(d->l[i].f[0], first))))
            return &d->l[i];
    return NULL;
}

const char *field(Line *l, int i) { return l && i < l->n ? l->f[i] : ""; }

int code_of(const char *name, const char **names, int n) {
    for (int i = 0; i < n; i++)
        if (names[i] && !strcmp(names[i], name)) return i;
    return -1;
}

/* Days from 1970-01-01 to a civil date, and back (proleptic Gregorian). */
static long days_from_civil(long y, long m, long d) {
    long era, yoe, doy, doe;
    y -= m <= 2;
    era = (y >= 0 ? y : y - 399) / 400;
    yoe = y - era * 400;
    doy = (153 * (m + (m > 2 ? -3 : 9)) + 2) / 5 + d - 1;
    doe = yoe * 365 + yoe / 4 - yoe / 100 + doy;
    return era * 146097 + doe - 719468;
}

static void civil_from_days(long z, int *y, int *m, int *d) {
    long era, doe, yoe, doy, mp;
    z += 719468;
    era = (z >= 0 ? z : z - 146096) / 146097;
    doe = z - era * 146097;
    yoe = (doe - doe / 1460 + doe / 36524 - doe / 146096) / 365;
    doy = doe - (365 * yoe + yoe / 4 - yoe / 100);
    mp = (5 * doy + 2) / 153;
    *d = doy - (153 * mp + 2) / 5 + 1;
    *m = mp < 10 ? mp + 3 : mp - 9;
    *y = yoe + era * 400 + (*m <= 2);
}

/* OLE dates count days from 1899-12-30, which is 25569 days before 1970-01-01. */
double parse_date(const char *s) {
    int y = 0, mo = 0, d = 0, h = 0, mi = 0;
    double sec = 0;
    if (!s || sscanf(s, "%d-%d-%d %d:%d:%lf", &y, &mo, &d, &h, &mi, &sec) < 3) return 0;
    return days_from_civil(y, mo, d) + 25569 + (h * 3600 + mi * 60 + sec) / 86400.0;
}

void format_date(double ole, char *buf) {
    double day = floor(ole);
    long secs = lround((ole - day) * 86400);
    int y, m, d;
    civil_from_days((long)day - 25569 + secs / 86400, &y, &m, &d);
    secs %= 86400;
    sprintf(buf, "%04d-%02d-%02d %02ld:%02ld:%02ld", y, m, d, secs / 3600, secs / 60 % 60, secs % 60);
}

double ole_now(void) {
    struct timespec ts;
    clock_gettime(CLOCK_REALTIME, &ts);
    return 25569 + (ts.tv_sec + ts.tv_nsec / 1e9) / 86400.0;
}

/* ---- reference counts ---- */

JNIEXPORT jint JNICALL Java_com_velvotra_AO2GObject_addReferenceNative(JNIEnv *e, jclass c, jlong p) {
    int r = 0;
    lock();
    if (p) r = ++((Obj *)P(p))->refs;
    unlock();
    return r;
}

JNIEXPORT jint JNICALL Java_com_velvotra_AO2GObject_releaseReferenceNative(JNIEnv *e, jclass c, jlong p) {
    int r = 0;
    lock();
    if (p) r = --((Obj *)P(p))->refs;
    unlock();
    return r;
}

/* ---- O2GTransport ---- */

static char *applicationId, *modulesPath, *caInfo;
static int reconnections;
static Proxy proxy;
int closed_history_size = -1;   /* Constants.INFINITE: no cap */

JNIEXPORT jlong JNICALL Java_com_velvotra_O2GTransport_createSessionNative(JNIEnv *e, jclass c) {
    Session *s = obj_new(sizeof(Session));
    s->rate = -1;
    return J(s);
}

JNIEXPORT void JNICALL Java_com_velvotra_O2GTransport_setTransportModulesPathNative(JNIEnv *e, jclass c, jstring p) {
    lock(); modulesPath = jstr(e, p); unlock();
}

void proxy_set(JNIEnv *e, Proxy *p, jstring host, jint port, jstring user, jstring password) {
    lock();
    p->host = jstr(e, host);
    p->port = port;
    p->user = jstr(e, user);
    p->password = jstr(e, password);
    unlock();
}

JNIEXPORT void JNICALL Java_com_velvotra_O2GTransport_setProxyNative(JNIEnv *e, jclass c, jstring host, jint port, jstring user, jstring password) {
    proxy_set(e, &proxy, host, port, user, password);
}

JNIEXPORT void JNICALL Java_com_velvotra_O2GTransport_setCAInfoNative(JNIEnv *e, jclass c, jstring p) {
    lock(); caInfo = jstr(e, p); unlock();
}

JNIEXPORT void JNICALL Java_com_velvotra_O2GTransport_setNumberOfReconnectionsNative(JNIEnv *e, jclass c, jint n) {
    lock(); reconnections = n; unlock();
}

JNIEXPORT void JNICALL Java_com_velvotra_O2GTransport_setApplicationIDNative(JNIEnv *e, jclass c, jstring id) {
    lock(); applicationId = jstr(e, id); unlock();
}

JNIEXPORT jstring JNICALL Java_com_velvotra_O2GTransport_getApplicationIDNative(JNIEnv *e, jclass c) {
    jstring r;
    lock(); r = str(e, applicationId); unlock();
    return r;
}

JNIEXPORT void JNICALL Java_com_velvotra_O2GTransport_setClosedHistorySizeNative(JNIEnv *e, jclass c, jint n) {
    lock(); closed_history_size = n; unlock();
}

JNIEXPORT jint JNICALL Java_com_velvotra_O2GTransport_getClosedHistorySizeNative(JNIEnv *e, jclass c) {
    return closed_history_size;
}

/* ---- session events, on the callback thread ---- */

static StatusHook hooks[8];
static int nhooks;

void add_status_hook(StatusHook h) {
    lock();
    hooks[nhooks++] = h;
    unlock();
}

void to_session(JNIEnv *e, Session *s, const char *name, const char *sig, ...) {
    int n;
    jobject *refs = lsn_refs(e, s->lsn, &n);
    for (int i = 0; i < n; i++) {
        va_list ap;
        jmethodID m = (*e)->GetMethodID(e, (*e)->GetObjectClass(e, refs[i]), name, sig);
        va_start(ap, sig);
        (*e)->CallVoidMethodV(e, refs[i], m, ap);
        va_end(ap);
        catch_exception(e);
    }
    free(refs);
}

static void set_status(JNIEnv *e, Session *s, int status) {
    lock();
    s->status = status;
    unlock();
    to_session(e, s, "onSessionStatusChanged", "(I)V", status);
    for (int i = 0; i < nhooks; i++) hooks[i](e, s, status);
}

static int chart_attached(Session *s) { return s->chartMode == 1; }

static void set_chart(JNIEnv *e, Session *s, int status) {
    if (!chart_attached(s)) return;
    lock();
    s->chart = status;
    unlock();
    to_session(e, s, "onChartSessionStatusChanged", "(I)V", status);
}

static void login_failed(JNIEnv *e, Session *s, const char *message) {
    jstring m = str(e, message);
    to_session(e, s, "onLoginFailed", "(Ljava/lang/String;)V", m);
    if (chart_attached(s)) to_session(e, s, "onChartSessionLoginFailed", "(Ljava/lang/String;)V", m);
    lock();
    s->d = NULL;
    unlock();
    set_status(e, s, S_DISCONNECTED);
    set_chart(e, s, S_DISCONNECTED);
}

static void connected(JNIEnv *e, Session *s) {
    Data *d;
    lock();
    d = s->d;
    s->subId = malloc(16);
    sprintf(s->subId, "%d", s->loginNo);
    load_tables(s);
    unlock();
    set_status(e, s, S_CONNECTED);
    set_chart(e, s, S_CONNECTED);
    for (int i = 0; i < d->n; i++)
        if (!strcmp(d->l[i].key, "property"))
            to_session(e, s, "onChangeProperty", "(Ljava/lang/String;Ljava/lang/String;)V",
                       str(e, field(&d->l[i], 0)), str(e, field(&d->l[i], 1)));
    tables_connected(e, s);
    commissions_connected(e, s);
}

static int count_sessions(Data *d) {
    int n = 0;
    for (int i = 0; i < d->n; i++) n += !strcmp(d->l[i].key, "session");
    return n;
}

static void do_login(JNIEnv *e, void *arg) {
    Session *s = arg;
    Data *d;
    Line *user, *rate;
    char msg[512];
    set_status(e, s, S_CONNECTING);
    set_chart(e, s, S_CONNECTING);
    lock();
    d = data_read(s->url);
    user = d && s->user ? data_find(d, "user", s->user) : NULL;
    unlock();
    if (!d) {
        snprintf(msg, sizeof msg, "Cannot read the server data file %s", s->url ? s->url : "(null)");
        login_failed(e, s, msg);
        return;
    }
    if (!user || !s->pass || strcmp(field(user, 1), s->pass)) {
        login_failed(e, s, "Wrong user name or password");
        return;
    }
    lock();
    s->d = d;
    s->loginNo++;
    rate = data_find(d, "refreshrate", NULL);
    s->rate = rate ? atoi(field(rate, 2)) : 0;
    unlock();
    if (count_sessions(d) > 1) {
        set_status(e, s, S_TRADING_SESSION_REQUESTED);
        return;
    }
    lock();
    user = data_find(d, "session", NULL);
    free(s->sessionId);
    s->sessionId = user ? sdup(field(user, 0)) : NULL;
    unlock();
    connected(e, s);
}

typedef struct Choice { Session *s; char *id, *pin; } Choice;

static void do_trading_session(JNIEnv *e, void *arg) {
    Choice *c = arg;
    Session *s = c->s;
    Line *l;
    lock();
    l = s->status == S_TRADING_SESSION_REQUESTED && c->id ? data_find(s->d, "session", c->id) : NULL;
    unlock();
    if (!l) {
        login_failed(e, s, "Unknown trading session");
        return;
    }
    if (*field(l, 3) && (!c->pin || strcmp(c->pin, field(l, 3)))) {
        login_failed(e, s, "Wrong pin for the trading session");
        return;
    }
    lock();
    s->sessionId = sdup(c->id);
    unlock();
    connected(e, s);
}

static void do_logout(JNIEnv *e, void *arg) {
    Session *s = arg;
    if (s->status == S_DISCONNECTED) return;
    set_status(e, s, S_DISCONNECTING);
    lock();
    tables_disconnected(s);
    s->d = NULL;
    s->sessionId = s->subId = NULL;
    unlock();
    set_status(e, s, S_DISCONNECTED);
    set_chart(e, s, S_DISCONNECTED);
}

/* ---- O2GSession ---- */

#define SESSION(name) Java_com_velvotra_O2GSession_##name
#define SP Session *s = P(p)

JNIEXPORT jlong JNICALL SESSION(createSessionNativeListener)(JNIEnv *e, jobject o, jlong p) {
    SP;
    return lsn_attach(e, o, &s->lsn);
}

JNIEXPORT void JNICALL SESSION(releaseSessionNativeListener)(JNIEnv *e, jobject o, jlong l) { lsn_release(e, l); }

JNIEXPORT jlong JNICALL SESSION(createTableManagerNativeListener)(JNIEnv *e, jobject o) { return J(lsn_new(e, o)); }

JNIEXPORT void JNICALL SESSION(releaseTableManagerNativeListener)(JNIEnv *e, jobject o, jlong l) { lsn_release(e, l); }

JNIEXPORT void JNICALL SESSION(loginNative)(JNIEnv *e, jclass c, jlong p, jstring user, jstring password, jstring url, jstring db) {
    SP;
    lock();
    s->user = jstr(e, user);
    s->pass = jstr(e, password);
    s->url = jstr(e, url);
    unlock();
    post(do_login, s);
}

JNIEXPORT void JNICALL SESSION(logoutNative)(JNIEnv *e, jclass c, jlong p) { post(do_logout, P(p)); }

JNIEXPORT void JNICALL SESSION(setTradingSessionNative)(JNIEnv *e, jclass c, jlong p, jstring id, jstring pin) {
    Choice *ch = calloc(1, sizeof(Choice));
    ch->s = P(p);
    ch->id = jstr(e, id);
    ch->pin = jstr(e, pin);
    post(do_trading_session, ch);
}

JNIEXPORT jint JNICALL SESSION(getSessionStatusNative)(JNIEnv *e, jclass c, jlong p) { SP; return s->status; }

JNIEXPORT jint JNICALL SESSION(getChartSessionStatusNative)(JNIEnv *e, jclass c, jlong p) { SP; return s->chart; }

static int rate_bound(Session *s, int i) {
    int r;
    lock();
    r = atoi(field(data_find(s->d, "refreshrate", NULL), i));
    unlock();
    return r;
}

JNIEXPORT jint JNICALL SESSION(getPriceRefreshRateNative)(JNIEnv *e, jclass c, jlong p) { SP; return s->rate; }

JNIEXPORT jint JNICALL SESSION(getMinPriceRefreshRateNative)(JNIEnv *e, jclass c, jlong p) { return rate_bound(P(p), 0); }

JNIEXPORT jint JNICALL SESSION(getMaxPriceRefreshRateNative)(JNIEnv *e, jclass c, jlong p) { return rate_bound(P(p), 1); }

JNIEXPORT jboolean JNICALL SESSION(setPriceRefreshRateNative)(JNIEnv *e, jclass c, jlong p, jint rate) {
    SP;
    if (!s->d || rate < rate_bound(s, 0) || rate > rate_bound(s, 1)) return JNI_FALSE;
    s->rate = rate;
    return JNI_TRUE;
}

JNIEXPORT jint JNICALL SESSION(getPriceUpdateModeNative)(JNIEnv *e, jclass c, jlong p) { SP; return s->priceMode; }

JNIEXPORT void JNICALL SESSION(setPriceUpdateModeNative)(JNIEnv *e, jclass c, jlong p, jint mode) { SP; s->priceMode = mode; }

JNIEXPORT jint JNICALL SESSION(getChartSessionModeNative)(JNIEnv *e, jclass c, jlong p) { SP; return s->chartMode; }

JNIEXPORT void JNICALL SESSION(setChartSessionModeNative)(JNIEnv *e, jclass c, jlong p, jint mode) { SP; s->chartMode = mode; }

JNIEXPORT jdouble JNICALL SESSION(getServerTimeNative)(JNIEnv *e, jclass c, jlong p) { return ole_now(); }

JNIEXPORT jstring JNICALL SESSION(getSessionIDNative)(JNIEnv *e, jclass c, jlong p) {
    SP;
    jstring r;
    lock(); r = str(e, s->sessionId); unlock();
    return r;
}

JNIEXPORT jstring JNICALL SESSION(getSessionSubIDNative)(JNIEnv *e, jclass c, jlong p) {
    SP;
    jstring r;
    lock(); r = str(e, s->subId); unlock();
    return r;
}

JNIEXPORT jstring JNICALL SESSION(getUserNameNative)(JNIEnv *e, jclass c, jlong p) {
    SP;
    jstring r;
    lock(); r = str(e, s->d ? s->user : NULL); unlock();
    return r;
}

static const char *kinds[] = { "UNDEFINED", "TRADER", "CUSTOMER", "DEALER", "ADMIN", "MERCHANT" };
static const int kindCodes[] = { 0x00, 0x14, 0x16, 0x18, 0x1A, 0x1E };

JNIEXPORT jint JNICALL SESSION(getUserKindNative)(JNIEnv *e, jclass c, jlong p) {
    SP;
    int k;
    lock();
    k = code_of(field(data_find(s->d, "kind", NULL), 0), kinds, 6);
    unlock();
    return k < 0 ? 0 : kindCodes[k];
}

JNIEXPORT jlong JNICALL SESSION(getTimeConverterNative)(JNIEnv *e, jclass c, jlong p) { return p; }

JNIEXPORT jlong JNICALL SESSION(getTradingSessionDescriptorsNative)(JNIEnv *e, jclass c, jlong p) {
    SP;
    return s->d ? p : 0;
}

/* The report URL: the file's report address with the call's values as query parameters. */
JNIEXPORT jstring JNICALL SESSION(getReportURLNative)(JNIEnv *e, jclass c, jlong p, jlong row, jdouble from, jdouble to,
        jstring tz, jstring name, jstring lang, jint range) {
    SP;
    char url[2048], df[32] = "", dt[32] = "";
    char *z = jstr(e, tz), *n = jstr(e, name), *l = jstr(e, lang);
    Value *account;
    if (from) format_date(from, df);
    if (to) format_date(to, dt);
    df[10] = dt[10] = 0;
    lock();
    account = row ? cell(P(row), "AccountID") : NULL;
    snprintf(url, sizeof url, "%s?account=%s&from=%s&to=%s&timezone=%s&name=%s&language=%s&range=%d",
             field(data_find(s->d, "report", NULL), 0), account && account->valid ? account->s : "",
             df, dt, z ? z : "", n ? n : "", l ? l : "", range);
    unlock();
    free(z); free(n); free(l);
    return str(e, url);
}

/* ---- O2GSessionDescriptorCollection: the data file's session lines ---- */

static Line *nth_session(Session *s, int i) {
    for (int k = 0; s->d && k < s->d->n; k++)
        if (!strcmp(s->d->l[k].key, "session") && i-- == 0) return &s->d->l[k];
    return NULL;
}

JNIEXPORT jint JNICALL Java_com_velvotra_O2GSessionDescriptorCollection_sizeNative(JNIEnv *e, jclass c, jlong p) {
    return count_sessions(((Session *)P(p))->d);
}

JNIEXPORT jlong JNICALL Java_com_velvotra_O2GSessionDescriptorCollection_getNative(JNIEnv *e, jclass c, jlong p, jint i) {
    return J(nth_session(P(p), i));
}

JNIEXPORT jstring JNICALL Java_com_velvotra_O2GSessionDescriptorCollection_getIDNative(JNIEnv *e, jclass c, jlong d) {
    return str(e, field(P(d), 0));
}

JNIEXPORT jstring JNICALL Java_com_velvotra_O2GSessionDescriptorCollection_getNameNative(JNIEnv *e, jclass c, jlong d) {
    return str(e, field(P(d), 1));
}

JNIEXPORT jstring JNICALL Java_com_velvotra_O2GSessionDescriptorCollection_getDescriptionNative(JNIEnv *e, jclass c, jlong d) {
    return str(e, field(P(d), 2));
}

JNIEXPORT jboolean JNICALL Java_com_velvotra_O2GSessionDescriptorCollection_requiresPinNative(JNIEnv *e, jclass c, jlong d) {
    return *field(P(d), 3) != 0;
}
