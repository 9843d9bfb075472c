/*
 * Native stand-in for the price history manager and its quotes manager (see stub.h), built into
 * libpricehistorymgr_jni.so on top of libvelvotra.so: a communicator works on the session's server
 * state and answers from the data file's bars, on the same callback thread.
 */
#include "stub.h"
#include <ctype.h>
#include <sys/stat.h>
#include "com_lordatro_pricehistorymgr_O2GTimeframeImpl.h"
#include "com_lordatro_pricehistorymgr_PriceHistoryCommunicator.h"
#include "com_lordatro_pricehistorymgr_PriceHistoryCommunicatorFactory.h"
#include "com_lordatro_pricehistorymgr_PriceHistoryCommunicatorRequest.h"
#include "com_lordatro_pricehistorymgr_PriceHistoryCommunicatorResponse.h"
#include "com_lordatro_pricehistorymgr_PriceHistoryCommunicatorResponseReaderImpl.h"
#include "com_lordatro_pricehistorymgr_PriceHistoryError.h"
#include "com_lordatro_pricehistorymgr_TimeframeFactory.h"
#include "com_lordatro_quotesmgr_QuotesManagerFactory.h"

enum { E_QUOTES_MANAGER, E_NOT_READY, E_BAD_ARGUMENTS, E_OTHER };

typedef struct QuotesManager { Obj h; char *path; } QuotesManager;
typedef struct Communicator {
    Obj h; Session *s; QuotesManager *qm; int ready, disposed; Lsn *listeners, *statusListeners;
    struct Communicator *next;
} Communicator;
typedef struct Query {
    Obj h; Communicator *c; char *instrument; Timeframe *tf; double from, to; int count, sent, cancelled;
} Query;
typedef struct ErrorEntity { Obj h; int code; char *message; } ErrorEntity;

static Communicator *communicators;
static Proxy proxy;
static void on_session_status(JNIEnv *e, Session *s, int status);

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    add_status_hook(on_session_status);
    return JNI_VERSION_1_6;
}

static jobject error_object(JNIEnv *e, int code, const char *message) {
    static const char *codes[] = { "QuotesManagerError", "NotReady", "BadArguments", "OtherError" };
    jclass cls = (*e)->FindClass(e, "com/lordatro/pricehistorymgr/PriceHistoryError");
    jclass codeCls = (*e)->FindClass(e, "com/lordatro/pricehistorymgr/PriceHistoryError$Code");
    if (code == 0) { /* kept reachable through getQuotesManagerError */
        jclass q = (*e)->FindClass(e, "com/lordatro/quotesmgr/QuotesManagerError");
        jobject error = (*e)->NewObject(e, q, (*e)->GetMethodID(e, q, "<init>", "(Ljava/lang/String;)V"), str(e, message));
        return (*e)->NewObject(e, cls, (*e)->GetMethodID(e, cls, "<init>", "(Lcom/lordatro/quotesmgr/QuotesManagerError;)V"), error);
    }
    jobject c = (*e)->GetStaticObjectField(e, codeCls, (*e)->GetStaticFieldID(e, codeCls, codes[code],
                                           "Lcom/lordatro/pricehistorymgr/PriceHistoryError$Code;"));
    jmethodID init = (*e)->GetMethodID(e, cls, "<init>", "(Ljava/lang/String;Lcom/lordatro/pricehistorymgr/PriceHistoryError$Code;)V");
    return (*e)->NewObject(e, cls, init, str(e, message), c);
}

static void throw_error(JNIEnv *e, int code, const char *message) { (*e)->Throw(e, error_object(e, code, message)); }

static ErrorEntity *error_new(int code, const char *message) {
    ErrorEntity *err = obj_new(sizeof(ErrorEntity));
    err->code = code;
    err->message = sdup(message);
    return err;
}

JNIEXPORT jthrowable JNICALL Java_com_lordatro_pricehistorymgr_PriceHistoryError_nativeCreatePriceHistoryError(JNIEnv *e, jclass c, jlong p) {
    ErrorEntity *err = P(p);
    return error_object(e, err->code, err->message);
}

/* ---- the communicator and its status ---- */

static void to_all(JNIEnv *e, Lsn *list, const char *name, const char *sig, jlong a, jlong b) {
    int n;
    jobject *refs = lsn_refs(e, list, &n);
    for (int i = 0; i < n; i++) {
        if (!strcmp(sig, "(Z)V")) call_void(e, refs[i], name, sig, (jboolean)a);
        else call_void(e, refs[i], name, sig, a, b);
    }
    free(refs);
}

/* The quotes manager's data folder must be a folder, or one that can be made. */
static void initialize(JNIEnv *e, void *arg) {
    Communicator *c = arg;
    struct stat st;
    const char *path = c->qm->path;
    int ok;
    if (c->disposed || c->ready || c->s->status != S_CONNECTED) return;
    ok = (stat(path, &st) == 0 && S_ISDIR(st.st_mode)) || mkdir(path, 0777) == 0;
    if (!ok) {
        char message[600];
        snprintf(message, sizeof message, "The quotes manager's data folder %s is not a folder and can't be made one", path);
        to_all(e, c->statusListeners, "onCommunicatorInitFailed", "(J)V", J(error_new(E_QUOTES_MANAGER, message)), 0);
        return;
    }
    lock();
    c->ready = 1;
    unlock();
    to_all(e, c->statusListeners, "onCommunicatorStatusChanged", "(Z)V", 1, 0);
}

static void on_session_status(JNIEnv *e, Session *s, int status) {
    Communicator *list[64];
    int n = 0;
    lock();
    for (Communicator *c = communicators; c && n < 64; c = c->next)
        if (c->s == s && !c->disposed) list[n++] = c;
    unlock();
    for (int i = 0; i < n; i++) {
        if (status == S_CONNECTED) initialize(e, list[i]);
        else if (list[i]->ready) {
            lock();
            list[i]->ready = 0;
            unlock();
            to_all(e, list[i]->statusListeners, "onCommunicatorStatusChanged", "(Z)V", 0, 0);
        }
    }
}

JNIEXPORT jlong JNICALL Java_com_lordatro_pricehistorymgr_PriceHistoryCommunicatorFactory_createNativeCommunicator(JNIEnv *e, jclass cls, jlong session, jbyteArray path) {
    Communicator *c = obj_new(sizeof(Communicator));
    int n = (*e)->GetArrayLength(e, path);
    c->s = P(session);
    c->qm = obj_new(sizeof(QuotesManager));
    c->qm->path = calloc(n + 1, 1);
    (*e)->GetByteArrayRegion(e, path, 0, n, (jbyte *)c->qm->path);
    lock();
    c->next = communicators;
    communicators = c;
    unlock();
    return J(c);
}

#define COMM(name) Java_com_lordatro_pricehistorymgr_PriceHistoryCommunicator_##name
#define CP Communicator *c = P(p)

JNIEXPORT jlong JNICALL COMM(createListenerNative)(JNIEnv *e, jclass cls, jobject notifier) { return J(lsn_new(e, notifier)); }

JNIEXPORT void JNICALL COMM(releaseListenerNative)(JNIEnv *e, jclass cls, jlong l) { lsn_release(e, l); }

JNIEXPORT jlong JNICALL COMM(nativeCreateStatusListener)(JNIEnv *e, jclass cls, jobject notifier) { return J(lsn_new(e, notifier)); }

JNIEXPORT void JNICALL COMM(nativeReleaseStatusListener)(JNIEnv *e, jclass cls, jlong l) { lsn_release(e, l); }

static void unlink_listener(Lsn **list, Lsn *l) {
    lock();
    for (; *list; list = &(*list)->next)
        if (*list == l) {
            *list = l->next;
            break;
        }
    unlock();
}

JNIEXPORT void JNICALL COMM(addListenerNative)(JNIEnv *e, jclass cls, jlong p, jlong l) { CP; lsn_add(&c->listeners, P(l)); }

JNIEXPORT void JNICALL COMM(removeListenerNative)(JNIEnv *e, jclass cls, jlong p, jlong l) { CP; unlink_listener(&c->listeners, P(l)); }

JNIEXPORT void JNICALL COMM(nativeAddStatusListener)(JNIEnv *e, jclass cls, jlong p, jlong l) {
    CP;
    lsn_add(&c->statusListeners, P(l));
    if (c->s->status == S_CONNECTED) post(initialize, c);
}

JNIEXPORT void JNICALL COMM(nativeRemoveStatusListener)(JNIEnv *e, jclass cls, jlong p, jlong l) { CP; unlink_listener(&c->statusListeners, P(l)); }

JNIEXPORT jboolean JNICALL COMM(isReadyNative)(JNIEnv *e, jclass cls, jlong p) { CP; return c->ready; }

JNIEXPORT void JNICALL COMM(releaseCommunicatorNative)(JNIEnv *e, jclass cls, jlong p) {
    CP;
    lock();
    c->disposed = 1;
    c->ready = 0;
    unlock();
}

JNIEXPORT jlong JNICALL COMM(nativeGetTimeframeFactory)(JNIEnv *e, jclass cls, jlong p) { return p; }

JNIEXPORT jlong JNICALL COMM(nativeGetQuotesManager)(JNIEnv *e, jclass cls, jlong p) { CP; return J(c->qm); }

JNIEXPORT void JNICALL COMM(nativeAddRefQuotesManager)(JNIEnv *e, jclass cls, jlong p) {
    lock(); ((Obj *)P(p))->refs++; unlock();
}

JNIEXPORT void JNICALL COMM(nativeReleaseQuotesManager)(JNIEnv *e, jclass cls, jlong p) {
    lock(); ((Obj *)P(p))->refs--; unlock();
}

JNIEXPORT void JNICALL Java_com_lordatro_quotesmgr_QuotesManagerFactory_setProxyNative(JNIEnv *e, jclass cls, jstring host, jint port, jstring user, jstring password) {
    proxy_set(e, &proxy, host, port, user, password);
}

/* ---- timeframes ---- */

static const char letters[] = "tmHDWMY";

JNIEXPORT jlong JNICALL Java_com_lordatro_pricehistorymgr_TimeframeFactory_nativeCreateTimeframeFromString(JNIEnv *e, jclass cls, jlong p, jstring text) {
    char *s = jstr(e, text), *end = NULL;
    const char *unit = s && *s ? strchr(letters, s[0]) : NULL;
    long size = unit ? strtol(s + 1, &end, 10) : 0;
    Timeframe *t = NULL;
    if (!unit || !isdigit((unsigned char)s[1]) || *end || size < 1) {
        char message[300];
        snprintf(message, sizeof message, "The timeframe %s can't be read", s ? s : "");
        throw_error(e, E_BAD_ARGUMENTS, message);
    } else t = timeframe_new(s, unit - letters, (int)size);
    free(s);
    return J(t);
}

JNIEXPORT jlong JNICALL Java_com_lordatro_pricehistorymgr_TimeframeFactory_nativeCreateTimeframe(JNIEnv *e, jclass cls, jlong p, jobject unit, jint size) {
    jint code = (*e)->CallIntMethod(e, unit, (*e)->GetMethodID(e, (*e)->GetObjectClass(e, unit), "getCode", "()I"));
    char id[32];
    if (size < 1 || code < 0 || code > 6) {
        throw_error(e, E_BAD_ARGUMENTS, "A timeframe's size must be 1 or more");
        return 0;
    }
    snprintf(id, sizeof id, "%c%d", letters[code], size);
    return J(timeframe_new(id, code, size));
}

JNIEXPORT void JNICALL Java_com_lordatro_pricehistorymgr_TimeframeFactory_nativeRelease(JNIEnv *e, jclass cls, jlong p) {}

/* Sets the Java timeframe's id, size and unit from the native one. */
JNIEXPORT void JNICALL Java_com_lordatro_pricehistorymgr_O2GTimeframeImpl_initializeThis(JNIEnv *e, jclass cls, jlong p, jobject o) {
    Timeframe *t = P(p);
    jclass units = (*e)->FindClass(e, "com/velvotra/O2GTimeframeUnit");
    jobject unit = (*e)->CallStaticObjectMethod(e, units, (*e)->GetStaticMethodID(e, units, "find", "(I)Lcom/velvotra/O2GTimeframeUnit;"), t->unit);
    (*e)->SetObjectField(e, o, (*e)->GetFieldID(e, cls, "mId", "Ljava/lang/String;"), str(e, t->id));
    (*e)->SetIntField(e, o, (*e)->GetFieldID(e, cls, "mSize", "I"), t->size);
    (*e)->SetObjectField(e, o, (*e)->GetFieldID(e, cls, "mUnit", "Lcom/velvotra/O2GTimeframeUnit;"), unit);
}

JNIEXPORT void JNICALL Java_com_lordatro_pricehistorymgr_O2GTimeframeImpl_nativeRelease(JNIEnv *e, jclass cls, jlong p) {}

/* ---- requests ---- */

JNIEXPORT jlong JNICALL COMM(createRequestNative)(JNIEnv *e, jclass cls, jlong p, jstring instrument, jlong tf, jdouble from, jdouble to, jint count) {
    CP;
    Query *q;
    if (!c->ready) {
        throw_error(e, E_NOT_READY, "The communicator is not ready");
        return 0;
    }
    if (!tf) {
        throw_error(e, E_BAD_ARGUMENTS, "The timeframe has no native timeframe");
        return 0;
    }
    q = obj_new(sizeof(Query));
    q->c = c;
    q->instrument = jstr(e, instrument);
    q->tf = P(tf);
    q->from = from;
    q->to = to;
    q->count = count;
    return J(q);
}

static void answer(JNIEnv *e, void *arg) {
    Query *q = arg;
    Communicator *c = q->c;
    Bars *bars = NULL;
    int cancelled, known;
    lock();
    cancelled = q->cancelled;
    known = instrument_known(c->s, q->instrument);
    if (!cancelled && known) bars = collect_bars(c->s, q->instrument, q->tf, q->from, q->to, q->count);
    q->cancelled = 1; /* answered: a later cancel does nothing */
    unlock();
    if (c->disposed) return;
    if (cancelled) to_all(e, c->listeners, "onRequestCancelled", "(J)V", J(q), 0);
    else if (!known || !bars->n) {
        char message[300];
        snprintf(message, sizeof message, "No price history for %s %s in these dates", q->instrument, q->tf->id);
        to_all(e, c->listeners, "onRequestFailed", "(JJ)V", J(q), J(error_new(E_OTHER, message)));
    } else to_all(e, c->listeners, "onRequestCompleted", "(JJ)V", J(q), J(bars));
}

JNIEXPORT void JNICALL COMM(sendRequestNative)(JNIEnv *e, jclass cls, jlong p, jlong r) {
    CP;
    Query *q = P(r);
    if (!c->ready) {
        throw_error(e, E_NOT_READY, "The communicator is not ready");
        return;
    }
    lock();
    if (q->sent) {
        unlock();
        throw_error(e, E_OTHER, "The request has already been sent");
        return;
    }
    q->sent = 1;
    unlock();
    post(answer, q);
}

JNIEXPORT void JNICALL COMM(cancelRequestNative)(JNIEnv *e, jclass cls, jlong p, jlong r) {
    Query *q = P(r);
    lock();
    if (q->sent) q->cancelled = 1;
    unlock();
}

JNIEXPORT void JNICALL Java_com_lordatro_pricehistorymgr_PriceHistoryCommunicatorRequest_releaseRequestNative(JNIEnv *e, jclass cls, jlong p) {}

JNIEXPORT void JNICALL Java_com_lordatro_pricehistorymgr_PriceHistoryCommunicatorResponse_addRefNativeResponse(JNIEnv *e, jclass cls, jlong p) {
    lock(); ((Obj *)P(p))->refs++; unlock();
}

JNIEXPORT void JNICALL Java_com_lordatro_pricehistorymgr_PriceHistoryCommunicatorResponse_releaseNativeResponse(JNIEnv *e, jclass cls, jlong p) {
    lock(); ((Obj *)P(p))->refs--; unlock();
}

/* A response is its bars, and so is its reader. */
JNIEXPORT jlong JNICALL COMM(createNativeResponseReader)(JNIEnv *e, jclass cls, jlong p, jlong response) { return response; }

#define READER(name) Java_com_lordatro_pricehistorymgr_PriceHistoryCommunicatorResponseReaderImpl_##name

BAR_VALUE(READER(nativeGetDate), t)
BAR_VALUE(READER(nativeGetBid), bc)
BAR_VALUE(READER(nativeGetAsk), ac)
BAR_VALUE(READER(nativeGetBidOpen), bo)
BAR_VALUE(READER(nativeGetBidHigh), bh)
BAR_VALUE(READER(nativeGetBidLow), bl)
BAR_VALUE(READER(nativeGetBidClose), bc)
BAR_VALUE(READER(nativeGetAskOpen), ao)
BAR_VALUE(READER(nativeGetAskHigh), ah)
BAR_VALUE(READER(nativeGetAskLow), al)
BAR_VALUE(READER(nativeGetAskClose), ac)

JNIEXPORT jint JNICALL READER(nativeGetVolume)(JNIEnv *e, jclass c, jlong p, jint i) { return BAR(p, i).volume; }

JNIEXPORT jboolean JNICALL READER(nativeIsBar)(JNIEnv *e, jclass c, jlong p) { return ((Bars *)P(p))->isBar; }

JNIEXPORT jint JNICALL READER(nativeSize)(JNIEnv *e, jclass c, jlong p) { return ((Bars *)P(p))->n; }

JNIEXPORT jint JNICALL READER(nativeGetLastBarVolume)(JNIEnv *e, jclass c, jlong p) { return last_bar_volume(p); }

JNIEXPORT jdouble JNICALL READER(nativeGetLastBarTime)(JNIEnv *e, jclass c, jlong p) { return last_bar_time(p); }

JNIEXPORT void JNICALL READER(releaseNativeResponseReader)(JNIEnv *e, jclass c, jlong p) {}
