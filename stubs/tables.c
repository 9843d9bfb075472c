/*
 * Native stand-in for the trading engine and server (see stub.h): the server's tables read from
 * the data file, table managers and their copies of the tables, rows, columns and row searches.
 */
#include "stub.h"
#include "com_velvotra_O2GGenericTableResponseReader.h"
#include "com_velvotra_O2GTable.h"
#include "com_velvotra_O2GTableManager.h"
#include "com_velvotra_O2GRow.h"
#include "com_velvotra_O2GTableColumnCollection.h"
#include "com_velvotra_O2GTableIterator.h"
#include "com_velvotra_O2GOffersTable.h"
#include "com_velvotra_O2GAccountsTable.h"
#include "com_velvotra_O2GOrdersTable.h"
#include "com_velvotra_O2GTradesTable.h"
#include "com_velvotra_O2GClosedTradesTable.h"
#include "com_velvotra_O2GMessagesTable.h"
#include "com_velvotra_O2GSummaryTable.h"
#include "com_velvotra_O2GSession.h"

const char *table_names[NTABLES] = { "OFFERS", "ACCOUNTS", "ORDERS", "TRADES", "CLOSED_TRADES", "MESSAGES", "SUMMARY" };
static const char *keys[NTABLES] = { "OfferID", "AccountID", "OrderID", "TradeID", "TradeID", "MsgID", "OfferID" };
static const char *types[] = { "INTEGER", "DOUBLE", "STRING", "DATE", "BOOLEAN" };

const char *key_column(int type) { return type >= 0 && type < NTABLES ? keys[type] : "";  }

int col_index(Columns *c, const char *id) {
    for (int i = 0; c && id && i < c->n; i++)
        if (!strcmp(c->c[i].id, id)) return i;
    return -1;
}

int col_add(Columns *c, const char *id, int type) {
    int i = col_index(c, id);
    if (i >= 0) return i;
    c->c = realloc(c->c, (c->n + 1) * sizeof(Column));
    c->c[c->n].id = strdup(id);
    c->c[c->n].type = type;
    return c->n++;
}

Table *table_new(int type, Columns *cols) {
    Table *t = obj_new(sizeof(Table));
    t->type = type;
    t->cols = cols ? cols : obj_new(sizeof(Columns));
    t->status = 2; /* REFRESHED */
    return t;
}

static void table_append(Table *t, Row *r) {
    t->rows = realloc(t->rows, (t->n + 1) * sizeof(Row *));
    t->rows[t->n++] = r;
}

static void table_remove(Table *t, int i) {
    memmove(t->rows + i, t->rows + i + 1, (t->n - i - 1) * sizeof(Row *));
    t->n--;
}

Row *row_new(Table *t) {
    Row *r = obj_new(sizeof(Row));
    r->table = t->type;
    r->cols = t->cols;
    return r;
}

static void row_fit(Row *r) {
    if (r->n >= r->cols->n) return;
    r->v = realloc(r->v, r->cols->n * sizeof(Value));
    r->changed = realloc(r->changed, r->cols->n);
    memset(r->v + r->n, 0, (r->cols->n - r->n) * sizeof(Value));
    memset(r->changed + r->n, 0, r->cols->n - r->n);
    r->n = r->cols->n;
}

Row *row_copy(Row *r) {
    Row *c = obj_new(sizeof(Row));
    *c = *r;
    c->h.refs = 1;
    c->v = malloc((r->n + 1) * sizeof(Value));
    memcpy(c->v, r->v, r->n * sizeof(Value));
    c->changed = calloc(r->n + 1, 1);
    return c;
}

Value *cell(Row *r, const char *id) {
    int i = r ? col_index(r->cols, id) : -1;
    return i >= 0 && i < r->n ? &r->v[i] : NULL;
}

static void value_set(Value *v, int type, double d, const char *s) {
    v->valid = 1;
    v->d = d;
    v->s = type == C_STRING ? sdup(s) : NULL;
}

static void value_parse(Value *v, int type, const char *s) {
    memset(v, 0, sizeof(Value));
    if (!s || !*s) return;
    if (type == C_STRING) value_set(v, type, 0, s);
    else if (type == C_DATE) value_set(v, type, parse_date(s), NULL);
    else if (type == C_BOOL) value_set(v, type, !strcmp(s, "true") || !strcmp(s, "1"), NULL);
    else value_set(v, type, strtod(s, NULL), NULL);
}

/* Sets a cell, adding the column to the table when the data file has none of that name. */
void cell_set(Table *t, Row *r, const char *id, int type, double d, const char *s) {
    int i = col_add(t->cols, id, type);
    char buf[32];
    row_fit(r);
    type = t->cols->c[i].type;
    if (type == C_STRING && !s) {
        snprintf(buf, sizeof buf, "%.15g", d);
        s = buf;
    } else if (type != C_STRING && s) d = strtod(s, NULL);
    value_set(&r->v[i], type, d, s);
}

Row *find_row(Table *t, const char *key, int *index) {
    int k = t && key ? col_index(t->cols, key_column(t->type)) : -1;
    for (int i = 0; k >= 0 && i < t->n; i++) {
        Row *r = t->rows[i];
        if (k < r->n && r->v[k].valid && r->v[k].s && !strcmp(r->v[k].s, key)) {
            if (index) *index = i;
            return r;
        }
    }
    return NULL;
}

static const char *row_key(Row *r) {
    Value *v = cell(r, key_column(r->table));
    return v && v->valid ? v->s : NULL;
}

static int row_in_account(Row *r, const char *account) {
    Value *v = cell(r, "AccountID");
    return !account || r->table == T_OFFERS || col_index(r->cols, "AccountID") < 0
        || (v && v->valid && v->s && !strcmp(v->s, account));
}

Table *table_copy(Table *t, const char *account) {
    Table *c = table_new(t->type, t->cols);
    for (int i = 0; i < t->n; i++)
        if (row_in_account(t->rows[i], account)) table_append(c, row_copy(t->rows[i]));
    return c;
}

/* Keeps the closed history size's newest closed trades, by CloseTime. */
static void cap_closed(Table *t) {
    int k = col_index(t->cols, "CloseTime");
    while (closed_history_size >= 0 && t->n > closed_history_size) {
        int oldest = 0;
        for (int i = 1; k >= 0 && i < t->n; i++)
            if (t->rows[i]->v[k].d < t->rows[oldest]->v[k].d) oldest = i;
        table_remove(t, oldest);
    }
}

/* Builds the server's tables from the data file's table and row lines. */
void load_tables(Session *s) {
    Data *d = s->d;
    Line *loaded = data_find(d, "loaded", NULL);
    memset(s->server, 0, sizeof s->server);
    memset(s->atLogin, 0, sizeof s->atLogin);
    for (int i = 0; i < d->n; i++) {
        Line *l = &d->l[i];
        int type = l->n ? code_of(l->f[0], table_names, NTABLES) : -1;
        if (type < 0) continue;
        if (!strcmp(l->key, "table") && !s->server[type]) {
            Table *t = table_new(type, NULL);
            for (int k = 1; k < l->n; k++) {
                char name[256], kind[32] = "STRING";
                sscanf(l->f[k], "%255s %31s", name, kind);
                col_add(t->cols, name, code_of(kind, types, 5) < 0 ? C_STRING : code_of(kind, types, 5));
            }
            s->server[type] = t;
        } else if (!strcmp(l->key, "row") && s->server[type]) {
            Table *t = s->server[type];
            Row *r = row_new(t);
            row_fit(r);
            for (int k = 0; k < t->cols->n; k++) value_parse(&r->v[k], t->cols->c[k].type, field(l, k + 1));
            r->last = 0; /* INSERT */
            table_append(t, r);
        }
    }
    for (int i = 0; i < NTABLES; i++) {
        int byDefault = !loaded;
        if (!s->server[i]) s->server[i] = table_new(i, NULL);
        for (int k = 0; loaded && k < loaded->n; k++) byDefault |= !strcmp(loaded->f[k], table_names[i]);
        if (i == T_CLOSED) cap_closed(s->server[i]);
        if (byDefault) s->atLogin[i] = table_copy(s->server[i], NULL);
    }
}

/* ---- table managers ---- */

static Manager *manager_new(Session *s, const char *account) {
    Manager *m = obj_new(sizeof(Manager));
    m->s = s;
    m->account = sdup(account);
    for (int i = 0; i < NTABLES; i++)
        if (s->atLogin[i]) {
            m->t[i] = table_copy(s->server[i], account);
            m->t[i]->mgr = m;
        }
    m->status = 1; /* TABLES_LOADED */
    return m;
}

static void manager_status(JNIEnv *e, Session *s, Manager *m, int status) {
    jobject *refs;
    int n;
    lock();
    m->status = status;
    unlock();
    refs = lsn_refs(e, s->tmLsn, &n);
    for (int i = 0; i < n; i++) call_void(e, refs[i], "onTableManagerStatusChanged", "(IJ)V", status, J(m));
    free(refs);
}

void tables_connected(JNIEnv *e, Session *s) {
    Manager *m;
    if (s->tmMode != 1) return;
    lock();
    m = manager_new(s, NULL);
    m->status = 0;
    s->mgr = m;
    unlock();
    manager_status(e, s, m, 0); /* TABLES_LOADING */
    manager_status(e, s, m, 1); /* TABLES_LOADED */
}

void tables_disconnected(Session *s) {
    s->mgr = NULL;
    s->namgr = 0;
}

JNIEXPORT void JNICALL Java_com_velvotra_O2GSession_useTableManagerNative(JNIEnv *e, jclass c, jlong p, jint mode, jlong l) {
    Session *s = P(p);
    lock();
    s->tmMode = mode;
    if (l) {
        s->tmLsn = NULL;
        lsn_add(&s->tmLsn, P(l));
    }
    unlock();
}

JNIEXPORT jlong JNICALL Java_com_velvotra_O2GSession_getTableManagerNative(JNIEnv *e, jclass c, jlong p) {
    return J(((Session *)P(p))->mgr);
}

JNIEXPORT jlong JNICALL Java_com_velvotra_O2GSession_getTableManagerByAccountNative(JNIEnv *e, jclass c, jlong p, jstring account) {
    Session *s = P(p);
    char *a = jstr(e, account);
    Manager *m = NULL;
    lock();
    for (int i = 0; i < s->namgr; i++)
        if (a && !strcmp(s->amgr[i]->account, a)) m = s->amgr[i];
    if (!m && find_row(s->server[T_ACCOUNTS], a, NULL)) {
        m = manager_new(s, a);
        s->amgr = realloc(s->amgr, (s->namgr + 1) * sizeof(Manager *));
        s->amgr[s->namgr++] = m;
    }
    unlock();
    free(a);
    return J(m);
}

#define MANAGER(name) Java_com_velvotra_O2GTableManager_##name

JNIEXPORT jlong JNICALL MANAGER(getTableNative)(JNIEnv *e, jclass c, jlong p, jint type) {
    Manager *m = P(p);
    return type >= 0 && type < NTABLES ? J(m->t[type]) : 0;
}

JNIEXPORT jint JNICALL MANAGER(getStatusNative)(JNIEnv *e, jclass c, jlong p) { return ((Manager *)P(p))->status; }

JNIEXPORT jlong JNICALL MANAGER(createUpdatesProcessStatusNativeListener)(JNIEnv *e, jobject o, jlong p) {
    return lsn_attach(e, o, &((Manager *)P(p))->lsn);
}

JNIEXPORT void JNICALL MANAGER(releaseUpdatesProcessStatusNativeListener)(JNIEnv *e, jobject o, jlong l) { lsn_release(e, l); }

JNIEXPORT void JNICALL MANAGER(lockUpdatesNative)(JNIEnv *e, jclass c, jlong p) {
    lock();
    ((Manager *)P(p))->locked = 1;
    unlock();
}

static void to_listeners(JNIEnv *e, Lsn *list, const char *name, const char *sig, jstring id, jlong arg) {
    int n;
    jobject *refs = lsn_refs(e, list, &n);
    for (int i = 0; i < n; i++) {
        if (id) call_void(e, refs[i], name, sig, id, arg);
        else call_void(e, refs[i], name, sig, (jint)arg);
    }
    free(refs);
}

/* Applies one batch to a manager's tables and tells its table listeners, between BEGIN and END. */
static void deliver(JNIEnv *e, Manager *m, Batch *b) {
    static const char *events[] = { "onAdded", "onChanged", "onDeleted" };
    to_listeners(e, m->lsn, "onUpdatesProcessStatusChanged", "(I)V", NULL, 0); /* BEGIN_TABLES_UPDATE */
    for (int i = 0; i < b->n; i++) {
        Item *it = &b->it[i];
        Table *t = m->t[it->table];
        Row *r = NULL;
        int at = -1;
        if (!t || !row_in_account(it->row, m->account)) continue;
        lock();
        find_row(t, row_key(it->row), &at);
        if (it->type == 0 || (it->type == 1 && at < 0)) {
            r = row_copy(it->row);
            table_append(t, r);
        } else if (it->type == 1) {
            r = t->rows[at];
            row_fit(r);
            for (int k = 0; k < it->row->n; k++) {
                Value *o = &r->v[k], *v = &it->row->v[k];
                r->changed[k] = o->valid != v->valid || o->d != v->d
                    || (o->s != v->s && (!o->s || !v->s || strcmp(o->s, v->s)));
                *o = *v;
            }
        } else if (at >= 0) {
            r = t->rows[at];
            table_remove(t, at);
        }
        unlock();
        if (r) to_listeners(e, t->lsn, events[it->type], "(Ljava/lang/String;J)V", str(e, row_key(r)), J(r));
    }
    to_listeners(e, m->lsn, "onUpdatesProcessStatusChanged", "(I)V", NULL, 1); /* END_TABLES_UPDATE */
}

static void hold_or_deliver(JNIEnv *e, Manager *m, Batch *b) {
    lock();
    if (m->locked) {
        Batch *c = obj_new(sizeof(Batch)), **end = &m->pending;
        *c = *b;
        c->next = NULL;
        while (*end) end = &(*end)->next;
        *end = c;
        unlock();
        return;
    }
    unlock();
    deliver(e, m, b);
}

void apply_batch(JNIEnv *e, Session *s, Batch *b) {
    Manager *list[64];
    int n = 0;
    lock();
    if (s->mgr) list[n++] = s->mgr;
    for (int i = 0; i < s->namgr && n < 64; i++) list[n++] = s->amgr[i];
    unlock();
    for (int i = 0; i < n; i++) hold_or_deliver(e, list[i], b);
}

void batch_add(Batch *b, int type, int table, Row *row) {
    b->it = realloc(b->it, (b->n + 1) * sizeof(Item));
    b->it[b->n].type = type;
    b->it[b->n].table = table;
    b->it[b->n++].row = row_copy(row);
}

static void do_unlock(JNIEnv *e, void *arg) {
    Manager *m = arg;
    for (;;) {
        Batch *b;
        lock();
        b = m->locked ? NULL : m->pending;
        if (b) m->pending = b->next;
        unlock();
        if (!b) return;
        deliver(e, m, b);
    }
}

JNIEXPORT void JNICALL MANAGER(unlockUpdatesNative)(JNIEnv *e, jclass c, jlong p) {
    lock();
    ((Manager *)P(p))->locked = 0;
    unlock();
    post(do_unlock, P(p));
}

/* ---- generic readers: a table or a response's copy of one ---- */

#define READER(name) Java_com_velvotra_O2GGenericTableResponseReader_##name
#define TP Table *t = P(p)

static Row *row_at(Table *t, int i) { return t && i >= 0 && i < t->n ? t->rows[i] : NULL; }

JNIEXPORT jlong JNICALL READER(columnsNative)(JNIEnv *e, jclass c, jlong p) { TP; return J(t->cols); }

JNIEXPORT jint JNICALL READER(sizeNative)(JNIEnv *e, jclass c, jlong p) { TP; return t->n; }

JNIEXPORT jint JNICALL READER(getTypeNative)(JNIEnv *e, jclass c, jlong p) { TP; return t->type; }

jobject cell_object(JNIEnv *e, Row *r, int i) {
    Value *v;
    jclass k;
    if (!r || i < 0 || i >= r->n || !r->v[i].valid) return NULL;
    v = &r->v[i];
    switch (r->cols->c[i].type) {
    case C_STRING: return str(e, v->s);
    case C_INT:
        k = (*e)->FindClass(e, "java/lang/Integer");
        return (*e)->CallStaticObjectMethod(e, k, (*e)->GetStaticMethodID(e, k, "valueOf", "(I)Ljava/lang/Integer;"), (jint)v->d);
    case C_BOOL:
        k = (*e)->FindClass(e, "java/lang/Boolean");
        return (*e)->CallStaticObjectMethod(e, k, (*e)->GetStaticMethodID(e, k, "valueOf", "(Z)Ljava/lang/Boolean;"), (jboolean)(v->d != 0));
    case C_DATE: {
        jclass z = (*e)->FindClass(e, "java/util/TimeZone");
        jobject utc = (*e)->CallStaticObjectMethod(e, z, (*e)->GetStaticMethodID(e, z, "getTimeZone", "(Ljava/lang/String;)Ljava/util/TimeZone;"), str(e, "UTC"));
        jobject cal;
        k = (*e)->FindClass(e, "java/util/Calendar");
        cal = (*e)->CallStaticObjectMethod(e, k, (*e)->GetStaticMethodID(e, k, "getInstance", "(Ljava/util/TimeZone;)Ljava/util/Calendar;"), utc);
        (*e)->CallVoidMethod(e, cal, (*e)->GetMethodID(e, k, "setTimeInMillis", "(J)V"), (jlong)llround((v->d - 25569) * 86400000.0));
        return cal;
    }
    default:
        k = (*e)->FindClass(e, "java/lang/Double");
        return (*e)->CallStaticObjectMethod(e, k, (*e)->GetStaticMethodID(e, k, "valueOf", "(D)Ljava/lang/Double;"), v->d);
    }
}

JNIEXPORT jobject JNICALL READER(getCellNative)(JNIEnv *e, jclass c, jlong p, jint row, jint col) {
    TP;
    jobject r;
    lock();
    r = cell_object(e, row_at(t, row), col);
    unlock();
    return r;
}

JNIEXPORT jlong JNICALL READER(getGenericRowNative)(JNIEnv *e, jclass c, jlong p, jint row) { TP; return J(row_at(t, row)); }

JNIEXPORT jboolean JNICALL READER(isCellValidNative)(JNIEnv *e, jclass c, jlong p, jint row, jint col) {
    TP;
    Row *r = row_at(t, row);
    return r && col >= 0 && col < r->n && r->v[col].valid;
}

/* ---- O2GRow, O2GTableColumnCollection, O2GTableIterator ---- */

JNIEXPORT jobject JNICALL Java_com_velvotra_O2GRow_getCellNative(JNIEnv *e, jclass c, jlong p, jint i) {
    jobject r;
    lock();
    r = cell_object(e, P(p), i);
    unlock();
    return r;
}

JNIEXPORT jboolean JNICALL Java_com_velvotra_O2GRow_isCellChangedNative(JNIEnv *e, jclass c, jlong p, jint i) {
    Row *r = P(p);
    return i >= 0 && i < r->n && r->changed[i];
}

JNIEXPORT jlong JNICALL Java_com_velvotra_O2GRow_columnsNative(JNIEnv *e, jclass c, jlong p) { return J(((Row *)P(p))->cols); }

JNIEXPORT jint JNICALL Java_com_velvotra_O2GRow_getTableTypeNative(JNIEnv *e, jclass c, jlong p) { return ((Row *)P(p))->table; }

JNIEXPORT jint JNICALL Java_com_velvotra_O2GTableColumnCollection_sizeNative(JNIEnv *e, jclass c, jlong p) { return ((Columns *)P(p))->n; }

JNIEXPORT jlong JNICALL Java_com_velvotra_O2GTableColumnCollection_getNative(JNIEnv *e, jclass c, jlong p, jint i) {
    return J(&((Columns *)P(p))->c[i]);
}

JNIEXPORT jstring JNICALL Java_com_velvotra_O2GTableColumnCollection_getIDNative(JNIEnv *e, jclass c, jlong p) {
    return str(e, ((Column *)P(p))->id);
}

JNIEXPORT jint JNICALL Java_com_velvotra_O2GTableColumnCollection_getTypeNative(JNIEnv *e, jclass c, jlong p) {
    return ((Column *)P(p))->type;
}

/* An iterator is the index of the row after the one it last found. */
JNIEXPORT jlong JNICALL Java_com_velvotra_O2GTableIterator_create(JNIEnv *e, jclass c) { return J(calloc(1, sizeof(int))); }

JNIEXPORT void JNICALL Java_com_velvotra_O2GTableIterator_delete(JNIEnv *e, jclass c, jlong p) {}

/* ---- O2GTable ---- */

#define TABLE(name) Java_com_velvotra_O2GTable_##name

JNIEXPORT jint JNICALL TABLE(getStatusNative)(JNIEnv *e, jclass c, jlong p) { TP; return t->status; }

JNIEXPORT jint JNICALL TABLE(getTableEventsFilterNative)(JNIEnv *e, jclass c, jlong p) { TP; return t->filter; }

JNIEXPORT void JNICALL TABLE(setTableEventsFilterNative)(JNIEnv *e, jclass c, jlong p, jint f) { TP; t->filter = f; }

JNIEXPORT jboolean JNICALL TABLE(isCellChangedNative)(JNIEnv *e, jclass c, jlong p, jint col, jint row) {
    TP;
    Row *r = row_at(t, row);
    return r && col >= 0 && col < r->n && r->changed[col];
}

JNIEXPORT jlong JNICALL TABLE(createTableNativeListener)(JNIEnv *e, jobject o, jlong p) {
    TP;
    return lsn_attach(e, o, &t->lsn);
}

JNIEXPORT void JNICALL TABLE(releaseTableNativeListener)(JNIEnv *e, jobject o, jlong l) { lsn_release(e, l); }

JNIEXPORT void JNICALL TABLE(forEachRowNative)(JNIEnv *e, jobject o, jlong p, jobject listener) {
    TP;
    jmethodID m = (*e)->GetMethodID(e, (*e)->GetObjectClass(e, o), "onEachRow", "(Ljava/lang/Object;Ljava/lang/String;J)V");
    for (int i = 0;; i++) {
        Row *r;
        lock();
        r = row_at(t, i);
        unlock();
        if (!r) return;
        (*e)->CallVoidMethod(e, o, m, listener, str(e, row_key(r)), J(r));
        if ((*e)->ExceptionCheck(e)) return;
    }
}

/* ---- searches ---- */

enum { OP_BETWEEN = -1, OP_EQ, OP_NE, OP_GT, OP_LT, OP_GE, OP_LE };

/* A search value as a number and as text. */
typedef struct Key { int number; double d; char s[256]; } Key;

static void key_of(JNIEnv *e, jobject o, Key *k) {
    jclass number = (*e)->FindClass(e, "java/lang/Number"), boolean = (*e)->FindClass(e, "java/lang/Boolean"),
           calendar = (*e)->FindClass(e, "java/util/Calendar");
    memset(k, 0, sizeof(Key));
    if (!o) return;
    k->number = 1;
    if ((*e)->IsInstanceOf(e, o, number))
        k->d = (*e)->CallDoubleMethod(e, o, (*e)->GetMethodID(e, number, "doubleValue", "()D"));
    else if ((*e)->IsInstanceOf(e, o, boolean))
        k->d = (*e)->CallBooleanMethod(e, o, (*e)->GetMethodID(e, boolean, "booleanValue", "()Z"));
    else if ((*e)->IsInstanceOf(e, o, calendar))
        k->d = (*e)->CallLongMethod(e, o, (*e)->GetMethodID(e, calendar, "getTimeInMillis", "()J")) / 86400000.0 + 25569;
    else {
        jstring s = (*e)->CallObjectMethod(e, o, (*e)->GetMethodID(e, (*e)->FindClass(e, "java/lang/Object"), "toString", "()Ljava/lang/String;"));
        char *c = jstr(e, s), *end;
        snprintf(k->s, sizeof k->s, "%s", c);
        k->d = strtod(c, &end);
        k->number = *c && !*end;
        free(c);
        return;
    }
    snprintf(k->s, sizeof k->s, "%.15g", k->d);
}

/* -1, 0 or 1 as the cell is below, equal to or above the key; 2 when they don't compare. */
static int compare(Row *r, int col, Key *k) {
    Value *v;
    if (col < 0 || col >= r->n || !r->v[col].valid) return 2;
    v = &r->v[col];
    if (r->cols->c[col].type == C_STRING) {
        int c = strcmp(v->s, k->s);
        return c < 0 ? -1 : c > 0;
    }
    if (!k->number) return 2;
    if (r->cols->c[col].type == C_DATE) { /* the same instant to the millisecond */
        long long a = llround((v->d - 25569) * 86400000.0), b = llround((k->d - 25569) * 86400000.0);
        return a < b ? -1 : a > b;
    }
    return v->d < k->d ? -1 : v->d > k->d;
}

static int matches(Row *r, int col, int op, Key *k, int n) {
    int c = n ? compare(r, col, &k[0]) : 2;
    switch (op) {
    case OP_EQ: case OP_NE: {
        int any = 0;
        for (int i = 0; i < n; i++) any |= compare(r, col, &k[i]) == 0;
        return op == OP_EQ ? any : !any && col >= 0 && col < r->n && r->v[col].valid;
    }
    case OP_GT: return c == 1;
    case OP_LT: return c == -1;
    case OP_GE: return c == 0 || c == 1;
    case OP_LE: return c == 0 || c == -1;
    case OP_BETWEEN: return n > 1 && (c == 0 || c == 1) && compare(r, col, &k[1]) <= 0;
    }
    return 0;
}

typedef struct Search { int n, or; int col[16], op[16], nk[16]; Key *k[16]; } Search;

static int search_matches(Search *q, Row *r) {
    int all = 1, any = 0;
    for (int i = 0; i < q->n; i++) {
        int m = matches(r, q->col[i], q->op[i], q->k[i], q->nk[i]);
        all &= m;
        any |= m;
    }
    return q->or ? any : all;
}

/* The next matching row after the iterator's position; sets rowPointer and moves the iterator. */
static jboolean next_row(JNIEnv *e, Table *t, Search *q, jlong it, jobject out) {
    int *pos = P(it);
    Row *found = NULL;
    lock();
    for (int i = *pos; t && i < t->n && !found; i++)
        if (!q || search_matches(q, t->rows[i])) {
            found = t->rows[i];
            *pos = i + 1;
        }
    unlock();
    if (found) {
        jclass l = (*e)->FindClass(e, "java/lang/Long");
        jobject v = (*e)->CallStaticObjectMethod(e, l, (*e)->GetStaticMethodID(e, l, "valueOf", "(J)Ljava/lang/Long;"), J(found));
        call_void(e, out, "set", "(Ljava/lang/Object;)V", v);
    }
    return found != NULL;
}

/* Adds one column's condition; its values are read as search keys. */
static void search_add(JNIEnv *e, Search *q, Table *t, jstring column, int op, jobjectArray values, jobject value) {
    char *name = jstr(e, column);
    int i = q->n++;
    q->col[i] = col_index(t->cols, name);
    q->op[i] = op;
    q->nk[i] = values ? (*e)->GetArrayLength(e, values) : 1;
    q->k[i] = calloc(q->nk[i] + 1, sizeof(Key));
    for (int k = 0; k < q->nk[i]; k++)
        key_of(e, values ? (*e)->GetObjectArrayElement(e, values, k) : value, &q->k[i][k]);
    free(name);
}

static jboolean search(JNIEnv *e, Table *t, Search *q, jlong it, jobject out) {
    jboolean r = next_row(e, t, q, it, out);
    for (int i = 0; i < q->n; i++) free(q->k[i]);
    return r;
}

static jboolean by_value(JNIEnv *e, jlong p, jstring column, jobject value, jlong it, jobject out) {
    Search q = { 0 };
    search_add(e, &q, P(p), column, OP_EQ, NULL, value);
    return search(e, P(p), &q, it, out);
}

static jboolean by_values(JNIEnv *e, jlong p, jstring column, jint op, jobjectArray values, jlong it, jobject out) {
    Search q = { 0 };
    search_add(e, &q, P(p), column, op, values, NULL);
    return search(e, P(p), &q, it, out);
}

static jboolean by_columns(JNIEnv *e, jlong p, jobjectArray columns, jintArray ops, jobjectArray values, jint logic, jlong it, jobject out) {
    Search q = { 0 };
    int n = columns ? (*e)->GetArrayLength(e, columns) : 0;
    int nv = values ? (*e)->GetArrayLength(e, values) : 0;
    jint *o = ops ? (*e)->GetIntArrayElements(e, ops, NULL) : NULL;
    q.or = logic == 1;
    for (int i = 0; i < n && i < 16; i++)
        search_add(e, &q, P(p), (*e)->GetObjectArrayElement(e, columns, i), o ? o[i] : OP_EQ, NULL,
                   i < nv ? (*e)->GetObjectArrayElement(e, values, i) : NULL);
    if (o) (*e)->ReleaseIntArrayElements(e, ops, o, JNI_ABORT);
    return search(e, P(p), &q, it, out);
}

JNIEXPORT jboolean JNICALL TABLE(getNextGenericRowNative)(JNIEnv *e, jclass c, jlong p, jlong it, jobject out) {
    return next_row(e, P(p), NULL, it, out);
}

JNIEXPORT jboolean JNICALL TABLE(getNextGenericRowByColumnValueNative)(JNIEnv *e, jclass c, jlong p, jstring col, jobject v, jlong it, jobject out) {
    return by_value(e, p, col, v, it, out);
}

JNIEXPORT jboolean JNICALL TABLE(getNextGenericRowByMultiColumnValuesNative)(JNIEnv *e, jclass c, jlong p, jobjectArray cols, jintArray ops, jobjectArray v, jint logic, jlong it, jobject out) {
    return by_columns(e, p, cols, ops, v, logic, it, out);
}

JNIEXPORT jboolean JNICALL TABLE(getNextGenericRowByColumnValuesNative)(JNIEnv *e, jclass c, jlong p, jstring col, jint op, jobjectArray v, jlong it, jobject out) {
    return by_values(e, p, col, op, v, it, out);
}

JNIEXPORT jboolean JNICALL TABLE(getNextGenericRowByConditionNative)(JNIEnv *e, jclass c, jlong p, jstring cond, jint op, jobjectArray v, jlong it, jobject out) {
    return by_values(e, p, cond, op, v, it, out);
}

static jboolean find_key(JNIEnv *e, jlong p, jstring key, jobject out) {
    TP;
    char *k = jstr(e, key);
    int at = -1;
    int pos;
    lock();
    find_row(t, k, &at);
    unlock();
    free(k);
    if (at < 0) return JNI_FALSE;
    pos = at;
    return next_row(e, t, NULL, J(&pos), out);
}

/* The seven typed tables share one set of natives. */
#define TYPED_TABLE(T) \
JNIEXPORT jlong JNICALL Java_com_velvotra_##T##_getRowNative(JNIEnv *e, jclass c, jlong p, jint i) { return J(row_at(P(p), i)); } \
JNIEXPORT jboolean JNICALL Java_com_velvotra_##T##_getNextRowNative(JNIEnv *e, jclass c, jlong p, jlong it, jobject out) { return next_row(e, P(p), NULL, it, out); } \
JNIEXPORT jboolean JNICALL Java_com_velvotra_##T##_getNextRowByColumnValueNative(JNIEnv *e, jclass c, jlong p, jstring col, jobject v, jlong it, jobject out) { return by_value(e, p, col, v, it, out); } \
JNIEXPORT jboolean JNICALL Java_com_velvotra_##T##_getNextRowByMultiColumnValuesNative(JNIEnv *e, jclass c, jlong p, jobjectArray cols, jintArray ops, jobjectArray v, jint logic, jlong it, jobject out) { return by_columns(e, p, cols, ops, v, logic, it, out); } \
JNIEXPORT jboolean JNICALL Java_com_velvotra_##T##_getNextRowByColumnValuesNative(JNIEnv *e, jclass c, jlong p, jstring col, jint op, jobjectArray v, jlong it, jobject out) { return by_values(e, p, col, op, v, it, out); } \
JNIEXPORT jboolean JNICALL Java_com_velvotra_##T##_getNextRowByConditionNative(JNIEnv *e, jclass c, jlong p, jstring cond, jint op, jobjectArray v, jlong it, jobject out) { return by_values(e, p, cond, op, v, it, out); } \
JNIEXPORT jboolean JNICALL Java_com_velvotra_##T##_findRowNative(JNIEnv *e, jclass c, jlong p, jstring key, jobject out) { return find_key(e, p, key, out); }

TYPED_TABLE(O2GOffersTable)
TYPED_TABLE(O2GAccountsTable)
TYPED_TABLE(O2GOrdersTable)
TYPED_TABLE(O2GTradesTable)
TYPED_TABLE(O2GClosedTradesTable)
TYPED_TABLE(O2GMessagesTable)
TYPED_TABLE(O2GSummaryTable)
