/*
 * Native stand-in for the trading engine and server (see stub.h): login rules, permissions, trading
 * settings and commissions, all read from the data file.
 *
 * Commissions: the descriptions of the account and offer (a `*` in the file matches any) whose
 * stage is OPEN or ANY_DEAL make the open commission, CLOSE or ANY_DEAL the close commission, and
 * the total is the two added. The int the calls take is read as the amount, lots being the amount
 * over the account row's BaseUnitSize (1 when it has none). Each description gives: PER_LOT value x
 * lots; PER_LOT_CONV value x lots x rateToBase; PER_TRADE and PER_ORDER value; PER_ORDER_CONV value x
 * rateToBase; BASIS_POINTS value / 10000 x amount x rateToBase; and never less than its minimum.
 * isoBase and rateSource are not used.
 */
#include "stub.h"
#include "com_velvotra_O2GSession.h"
#include "com_velvotra_O2GLoginRules.h"
#include "com_velvotra_O2GPermissionChecker.h"
#include "com_velvotra_O2GTradingSettingsProvider.h"
#include "com_velvotra_O2GCommissionsProvider.h"
#include "com_velvotra_O2GCommissionDescriptionsCollection.h"

#define SP Session *s = P(p)

/* ---- login rules: the session itself answers ---- */

JNIEXPORT jlong JNICALL Java_com_velvotra_O2GSession_getLoginRulesNative(JNIEnv *e, jclass c, jlong p) {
    SP;
    return s->d ? p : 0;
}

#define RULES(name) Java_com_velvotra_O2GLoginRules_##name

JNIEXPORT jboolean JNICALL RULES(isTableLoadedByDefaultNative)(JNIEnv *e, jclass c, jlong p, jint type) {
    SP;
    return type >= 0 && type < NTABLES && s->atLogin[type];
}

JNIEXPORT jlong JNICALL RULES(getTableRefreshResponseNative)(JNIEnv *e, jclass c, jlong p, jint type) {
    SP;
    Response *r;
    if (type < 0 || type >= NTABLES || !s->atLogin[type] || refresh_response_type(type) < 0) return 0;
    r = response_new(refresh_response_type(type), NULL);
    r->table = s->atLogin[type];
    return J(r);
}

JNIEXPORT jlong JNICALL RULES(getSystemPropertiesResponseNative)(JNIEnv *e, jclass c, jlong p) {
    SP;
    Response *r = response_new(R_GET_SYSTEM_PROPERTIES, NULL);
    r->props = s->d;
    return J(r);
}

JNIEXPORT jlong JNICALL RULES(getPermissionCheckerNative)(JNIEnv *e, jclass c, jlong p) { return p; }

JNIEXPORT jlong JNICALL RULES(getTradingSettingsProviderNative)(JNIEnv *e, jclass c, jlong p) { return p; }

/* The field `value` of the best line of that keyword and name whose next nkeys fields are equal to
 * the keys given, or `*` (any); a NULL key matches any field. */
static const char *lookup(Session *s, const char *keyword, const char *name, const char *k1, const char *k2, int nkeys, int value) {
    const char *best = NULL, *keys[2] = { k1, k2 };
    int bestScore = -1;
    lock();
    for (int i = 0; s->d && i < s->d->n; i++) {
        Line *l = &s->d->l[i];
        int score = 0;
        if (strcmp(l->key, keyword) || strcmp(field(l, 0), name)) continue;
        for (int k = 0; k < nkeys && score >= 0; k++) {
            const char *f = field(l, k + 1);
            if (keys[k] && !strcmp(f, keys[k])) score += 2;
            else if (!keys[k] || !strcmp(f, "*")) score += 1;
            else score = -1;
        }
        if (score > bestScore) {
            bestScore = score;
            best = field(l, value);
        }
    }
    unlock();
    return best;
}

/* ---- permissions: permission name | account or instrument | status ---- */

static jint permission(JNIEnv *e, jlong p, const char *name, jstring key) {
    static const char *names[] = { "PERMISSION_DISABLED", "PERMISSION_ENABLED" };
    char *k = jstr(e, key);
    const char *v = lookup(P(p), "permission", name, k, NULL, 1, 2);
    free(k);
    if (v && !strcmp(v, "PERMISSION_HIDDEN")) return -2;
    return v && code_of(v, names, 2) > 0;
}

#define CAN(N) JNIEXPORT jint JNICALL Java_com_velvotra_O2GPermissionChecker_can##N##Native(JNIEnv *e, jclass c, jlong p, jstring key) { \
    return permission(e, p, #N, key); }
#define CAN0(N) JNIEXPORT jint JNICALL Java_com_velvotra_O2GPermissionChecker_can##N##Native(JNIEnv *e, jclass c, jlong p) { \
    return permission(e, p, #N, NULL); }

CAN(CreateMarketOpenOrder) CAN(ChangeMarketOpenOrder) CAN(DeleteMarketOpenOrder)
CAN(CreateMarketCloseOrder) CAN(ChangeMarketCloseOrder) CAN(DeleteMarketCloseOrder)
CAN(CreateEntryOrder) CAN(ChangeEntryOrder) CAN(DeleteEntryOrder)
CAN(CreateStopLimitOrder) CAN(ChangeStopLimitOrder) CAN(DeleteStopLimitOrder)
CAN(RequestQuote) CAN(AcceptQuote) CAN(DeleteQuote) CAN(CreateOCO) CAN(CreateOTO)
CAN(JoinToNewContingencyGroup) CAN(JoinToExistingContingencyGroup) CAN(RemoveFromContingencyGroup)
CAN(ChangeOfferSubscription) CAN(CreateNetCloseOrder) CAN(ChangeNetCloseOrder) CAN(DeleteNetCloseOrder)
CAN(CreateNetStopLimitOrder) CAN(ChangeNetStopLimitOrder) CAN(DeleteNetStopLimitOrder)
CAN0(UseDynamicTrailingForStop) CAN0(UseDynamicTrailingForLimit) CAN0(UseDynamicTrailingForEntryStop)
CAN0(UseDynamicTrailingForEntryLimit) CAN0(UseFluctuateTrailingForStop) CAN0(UseFluctuateTrailingForLimit)
CAN0(UseFluctuateTrailingForEntryStop) CAN0(UseFluctuateTrailingForEntryLimit)

/* ---- trading settings: setting name | instrument | account | value ---- */

static const char *account_of(jlong row) {
    Value *v = row ? cell(P(row), "AccountID") : NULL;
    return v && v->valid ? v->s : "";
}

static double setting(JNIEnv *e, jlong p, const char *name, jstring instrument, const char *account) {
    char *i = jstr(e, instrument);
    const char *v = lookup(P(p), "setting", name, i, account, 2, 3);
    free(i);
    return v ? atof(v) : 0;
}

#define SETTINGS(name) Java_com_velvotra_O2GTradingSettingsProvider_##name
#define BY_INSTRUMENT(N) JNIEXPORT jint JNICALL SETTINGS(get##N##Native)(JNIEnv *e, jclass c, jlong p, jstring i) { \
    return (jint)setting(e, p, #N, i, NULL); }
#define BY_ACCOUNT(N) JNIEXPORT jint JNICALL SETTINGS(get##N##Native)(JNIEnv *e, jclass c, jlong p, jstring i, jlong a) { \
    return (jint)setting(e, p, #N, i, account_of(a)); }

BY_INSTRUMENT(CondDistStopForTrade) BY_INSTRUMENT(CondDistLimitForTrade)
BY_INSTRUMENT(CondDistEntryStop) BY_INSTRUMENT(CondDistEntryLimit)
BY_ACCOUNT(MinQuantity) BY_ACCOUNT(MaxQuantity) BY_ACCOUNT(BaseUnitSize)

JNIEXPORT jint JNICALL SETTINGS(getMarketStatusNative)(JNIEnv *e, jclass c, jlong p, jstring offer) {
    static const char *names[] = { "MARKET_STATUS_OPEN", "MARKET_STATUS_CLOSED" };
    char *o = jstr(e, offer);
    const char *v = lookup(P(p), "setting", "MarketStatus", o, NULL, 2, 3);
    free(o);
    return v && code_of(v, names, 2) > 0;
}

JNIEXPORT jint JNICALL SETTINGS(getMinTrailingStepNative)(JNIEnv *e, jclass c, jlong p) { return (jint)setting(e, p, "MinTrailingStep", NULL, NULL); }

JNIEXPORT jint JNICALL SETTINGS(getMaxTrailingStepNative)(JNIEnv *e, jclass c, jlong p) { return (jint)setting(e, p, "MaxTrailingStep", NULL, NULL); }

JNIEXPORT jdouble JNICALL SETTINGS(getMMRNative)(JNIEnv *e, jclass c, jlong p, jstring i, jlong a) { return setting(e, p, "MMR", i, account_of(a)); }

/* margin instrument | account | three-level flag | MMR | EMR | LMR */
JNIEXPORT jboolean JNICALL SETTINGS(getMargins)(JNIEnv *e, jclass c, jlong p, jstring instrument, jlong a,
        jobject mmr, jobject emr, jobject lmr) {
    char *i = jstr(e, instrument);
    const char *account = account_of(a);
    jobject out[3] = { mmr, emr, lmr };
    jclass d = (*e)->FindClass(e, "java/lang/Double");
    jmethodID of = (*e)->GetStaticMethodID(e, d, "valueOf", "(D)Ljava/lang/Double;");
    const char *three = lookup(P(p), "margin", i ? i : "", account, NULL, 1, 2);
    for (int k = 0; k < 3; k++) {
        const char *v = lookup(P(p), "margin", i ? i : "", account, NULL, 1, 3 + k);
        call_void(e, out[k], "set", "(Ljava/lang/Object;)V", (*e)->CallStaticObjectMethod(e, d, of, v ? atof(v) : 0.0));
    }
    free(i);
    return three && !strcmp(three, "true");
}

/* ---- commissions: commission account | offer | stage | unit type | value | minimum ---- */

static const char *stages[] = { "OPEN", "CLOSE", "ANY_DEAL" };
static const char *unitTypes[] = { "PER_LOT", "PER_LOT_CONV", "PER_TRADE", "PER_ORDER", "PER_ORDER_CONV", "BASIS_POINTS" };

typedef struct Descriptions { Obj h; int n; Line **l; } Descriptions;

static Descriptions *descriptions(Session *s, const char *account, const char *offer) {
    Descriptions *d = obj_new(sizeof(Descriptions));
    lock();
    for (int i = 0; s->d && i < s->d->n; i++) {
        Line *l = &s->d->l[i];
        if (strcmp(l->key, "commission")) continue;
        if ((strcmp(field(l, 0), "*") && (!account || strcmp(field(l, 0), account)))
            || (strcmp(field(l, 1), "*") && (!offer || strcmp(field(l, 1), offer)))) continue;
        d->l = realloc(d->l, (d->n + 1) * sizeof(Line *));
        d->l[d->n++] = l;
    }
    unlock();
    return d;
}

static void commission_status(JNIEnv *e, Session *s, int status) {
    jobject *refs;
    int n;
    lock();
    s->commissionStatus = status;
    unlock();
    refs = lsn_refs(e, s->commissionLsn, &n);
    for (int i = 0; i < n; i++) call_void(e, refs[i], "onChangeCommissionProviderStatus", "(I)V", status);
    free(refs);
}

void commissions_connected(JNIEnv *e, Session *s) {
    commission_status(e, s, 1); /* LOADING */
    commission_status(e, s, 2); /* READY */
}

void commissions_update(JNIEnv *e, Session *s) {
    int n;
    jobject *refs = lsn_refs(e, s->commissionLsn, &n);
    for (int i = 0; i < n; i++) call_void(e, refs[i], "onNeedUpdateCommissions", "()V");
    free(refs);
    commissions_connected(e, s);
}

JNIEXPORT jlong JNICALL Java_com_velvotra_O2GSession_getCommissionsProviderNative(JNIEnv *e, jclass c, jlong p) { return p; }

#define COMMISSIONS(name) Java_com_velvotra_O2GCommissionsProvider_##name

JNIEXPORT jint JNICALL COMMISSIONS(getStatusNative)(JNIEnv *e, jclass c, jlong p) { SP; return s->commissionStatus; }

JNIEXPORT jlong JNICALL COMMISSIONS(createCommissionNativeListener)(JNIEnv *e, jobject o, jlong p) {
    SP;
    return lsn_attach(e, o, &s->commissionLsn);
}

JNIEXPORT void JNICALL COMMISSIONS(releaseCommissionNativeListener)(JNIEnv *e, jobject o, jlong l) { lsn_release(e, l); }

JNIEXPORT jlong JNICALL COMMISSIONS(getCommissionDescriptionsNative)(JNIEnv *e, jclass c, jlong p, jstring account, jstring offer) {
    char *a = jstr(e, account), *o = jstr(e, offer);
    Descriptions *d = descriptions(P(p), a, o);
    free(a);
    free(o);
    return d->n ? J(d) : 0;
}

/* The commission of the descriptions of one stage (OPEN or CLOSE, ANY_DEAL counting for both). */
static double commission(Session *s, jlong offer, jlong account, int stage, int amount, double rateToBase) {
    Value *o = cell(P(offer), "OfferID"), *unit = cell(P(account), "BaseUnitSize");
    Descriptions *d = descriptions(s, account_of(account), o && o->valid ? o->s : "");
    double lots = abs(amount) / (unit && unit->valid && unit->d ? unit->d : 1), sum = 0;
    for (int i = 0; i < d->n; i++) {
        Line *l = d->l[i];
        int st = code_of(field(l, 2), stages, 3);
        double value = atof(field(l, 4)), c = 0;
        if (st != stage && st != 2) continue;
        switch (code_of(field(l, 3), unitTypes, 6)) {
        case 0: c = value * lots; break;
        case 1: c = value * lots * rateToBase; break;
        case 2: case 3: c = value; break;
        case 4: c = value * rateToBase; break;
        case 5: c = value / 10000 * abs(amount) * rateToBase; break;
        }
        sum += fmax(c, atof(field(l, 5)));
    }
    return sum;
}

JNIEXPORT jdouble JNICALL COMMISSIONS(calcOpenCommissionNative)(JNIEnv *e, jclass c, jlong p, jlong offer, jlong account, jint amount, jstring iso, jdouble rate) {
    return commission(P(p), offer, account, 0, amount, rate);
}

JNIEXPORT jdouble JNICALL COMMISSIONS(calcCloseCommissionNative)(JNIEnv *e, jclass c, jlong p, jlong offer, jlong account, jint amount, jstring iso, jdouble rate) {
    return commission(P(p), offer, account, 1, amount, rate);
}

JNIEXPORT jdouble JNICALL COMMISSIONS(calcTotalCommissionNative)(JNIEnv *e, jclass c, jlong p, jlong offer, jlong account, jint amount, jstring iso, jdouble rate, jdouble source) {
    return commission(P(p), offer, account, 0, amount, rate) + commission(P(p), offer, account, 1, amount, rate);
}

#define DESCRIPTION(p) (((Descriptions *)P(p)))

JNIEXPORT jint JNICALL Java_com_velvotra_O2GCommissionDescriptionsCollection_sizeNative(JNIEnv *e, jclass c, jlong p) { return DESCRIPTION(p)->n; }

JNIEXPORT jlong JNICALL Java_com_velvotra_O2GCommissionDescriptionsCollection_getNative(JNIEnv *e, jclass c, jlong p, jint i) { return J(DESCRIPTION(p)->l[i]); }

JNIEXPORT jint JNICALL Java_com_velvotra_O2GCommissionDescriptionsCollection_getStageNative(JNIEnv *e, jclass c, jlong l) {
    return code_of(field(P(l), 2), stages, 3);
}

JNIEXPORT jint JNICALL Java_com_velvotra_O2GCommissionDescriptionsCollection_getUnitTypeNative(JNIEnv *e, jclass c, jlong l) {
    return code_of(field(P(l), 3), unitTypes, 6);
}

JNIEXPORT jdouble JNICALL Java_com_velvotra_O2GCommissionDescriptionsCollection_getCommissionValueNative(JNIEnv *e, jclass c, jlong l) {
    return atof(field(P(l), 4));
}

JNIEXPORT jdouble JNICALL Java_com_velvotra_O2GCommissionDescriptionsCollection_getMinCommissionNative(JNIEnv *e, jclass c, jlong l) {
    return atof(field(P(l), 5));
}
