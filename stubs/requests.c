/*
 * Native stand-in for the trading engine and server (see stub.h): value maps, requests and what
 * the server does with them, responses and their readers, timeframes and price bars.
 */
#include "stub.h"
#include "com_velvotra_O2GValueMap.h"
#include "com_velvotra_O2GRequest.h"
#include "com_velvotra_O2GResponse.h"
#include "com_velvotra_O2GRequestFactory.h"
#include "com_velvotra_O2GResponseReaderFactory.h"
#include "com_velvotra_O2GTablesUpdatesReader.h"
#include "com_velvotra_O2GTimeframeCollection.h"
#include "com_velvotra_O2GTimeframeImpl.h"
#include "com_velvotra_O2GMarketDataSnapshotResponseReader.h"
#include "com_velvotra_O2GSystemPropertiesReader.h"
#include "com_velvotra_O2GOffersTableResponseReader.h"
#include "com_velvotra_O2GAccountsTableResponseReader.h"
#include "com_velvotra_O2GOrdersTableResponseReader.h"
#include "com_velvotra_O2GTradesTableResponseReader.h"
#include "com_velvotra_O2GClosedTradesTableResponseReader.h"
#include "com_velvotra_O2GMessagesTableResponseReader.h"
#include "com_velvotra_O2GOrderResponseReader.h"
#include "com_velvotra_O2GLastOrderUpdateResponseReader.h"
#include "com_velvotra_O2GSession.h"

/* ---- value maps ---- */

enum { MSG_TYPE = -100, MSG_SUBJECT = -101, MSG_TEXT = -102, MSG_FEATURE = -104, COMMAND = 1, ACCOUNT_ID,
       OFFER_ID, TRADE_ID, BUY_SELL, AMOUNT, RATE, RATE_STOP, RATE_LIMIT, TRAIL_STEP_STOP, TRAIL_STEP,
       TIME_IN_FORCE, CUSTOM_ID, ORDER_ID, PEG_OFFSET_STOP, PEG_OFFSET_LIMIT, PEG_TYPE_STOP,
       PEG_TYPE_LIMIT, PEG_OFFSET, PEG_TYPE, NET_QUANTITY, ORDER_TYPE, RATE_MIN, RATE_MAX,
       CONTINGENCY_ID, SUBSCRIPTION_STATUS, CLIENT_RATE, CONTINGENCY_GROUP_TYPE };

typedef struct Entry { int key; double d; char *s; } Entry;
typedef struct VMap { Obj h; int n; Entry *e; int nc; struct VMap **c; } VMap;

static Entry *entry(VMap *m, int key) {
    for (int i = 0; m && i < m->n; i++)
        if (m->e[i].key == key) return &m->e[i];
    return NULL;
}

static void map_set(VMap *m, int key, double d, const char *s) {
    Entry *e;
    char buf[32];
    lock();
    e = entry(m, key);
    if (!e) {
        m->e = realloc(m->e, (m->n + 1) * sizeof(Entry));
        e = &m->e[m->n++];
        e->key = key;
    }
    if (!s) snprintf(buf, sizeof buf, "%.15g", d);
    e->d = s ? strtod(s, NULL) : d;
    e->s = sdup(s ? s : buf);
    unlock();
}

static const char *map_s(VMap *m, int key) { Entry *e = entry(m, key); return e ? e->s : NULL; }

static VMap *map_clone(VMap *m) {
    VMap *c = obj_new(sizeof(VMap));
    c->n = m->n;
    c->e = malloc((m->n + 1) * sizeof(Entry));
    memcpy(c->e, m->e, m->n * sizeof(Entry));
    c->nc = m->nc;
    c->c = malloc((m->nc + 1) * sizeof(VMap *));
    for (int i = 0; i < m->nc; i++) c->c[i] = map_clone(m->c[i]);
    return c;
}

#define VMAP(name) Java_com_velvotra_O2GValueMap_##name

JNIEXPORT void JNICALL VMAP(setStringNative)(JNIEnv *e, jclass c, jlong p, jint key, jstring v) {
    char *s = jstr(e, v);
    map_set(P(p), key, 0, s ? s : "");
    free(s);
}

JNIEXPORT void JNICALL VMAP(setDoubleNative)(JNIEnv *e, jclass c, jlong p, jint key, jdouble v) { map_set(P(p), key, v, NULL); }

JNIEXPORT void JNICALL VMAP(setIntNative)(JNIEnv *e, jclass c, jlong p, jint key, jint v) { map_set(P(p), key, v, NULL); }

JNIEXPORT void JNICALL VMAP(setBooleanNative)(JNIEnv *e, jclass c, jlong p, jint key, jboolean v) {
    map_set(P(p), key, v, v ? "true" : "false");
}

JNIEXPORT jlong JNICALL VMAP(cloneNative)(JNIEnv *e, jclass c, jlong p) {
    VMap *m;
    lock(); m = map_clone(P(p)); unlock();
    return J(m);
}

JNIEXPORT void JNICALL VMAP(clearNative)(JNIEnv *e, jclass c, jlong p) {
    lock(); ((VMap *)P(p))->n = ((VMap *)P(p))->nc = 0; unlock();
}

JNIEXPORT jint JNICALL VMAP(getChildrenCountNative)(JNIEnv *e, jclass c, jlong p) { return ((VMap *)P(p))->nc; }

JNIEXPORT jlong JNICALL VMAP(getChildNative)(JNIEnv *e, jclass c, jlong p, jint i) { return J(((VMap *)P(p))->c[i]); }

JNIEXPORT void JNICALL VMAP(appendChildNative)(JNIEnv *e, jclass c, jlong p, jlong child) {
    VMap *m = P(p);
    lock();
    m->c = realloc(m->c, (m->nc + 1) * sizeof(VMap *));
    m->c[m->nc++] = P(child);
    unlock();
}

/* ---- requests ---- */

enum { K_ORDER, K_REFRESH, K_SNAPSHOT, K_MAIL };

typedef struct Request {
    Obj h; Session *s; int kind; char id[16]; VMap *map; int nc; struct Request **c;
    int table; char *account;
    char *instrument; Timeframe *tf; int count; double from, to;
    Row *message;
} Request;

static int last_id;

static Request *request_new(Session *s, int kind) {
    Request *r = obj_new(sizeof(Request));
    r->s = s;
    r->kind = kind;
    lock();
    sprintf(r->id, "%d", ++last_id);
    unlock();
    return r;
}

Response *response_new(int type, const char *reqId) {
    Response *r = obj_new(sizeof(Response));
    r->type = type;
    r->reqId = sdup(reqId);
    return r;
}

int refresh_response_type(int table) {
    static const int types[NTABLES] = { R_GET_OFFERS, R_GET_ACCOUNTS, R_GET_ORDERS, R_GET_TRADES,
                                        R_GET_CLOSED_TRADES, R_GET_MESSAGES, -1 };
    return table >= 0 && table < NTABLES ? types[table] : -1;
}

static jlong fail(Session *s, const char *message) {
    lock();
    free(s->lastError);
    s->lastError = sdup(message);
    unlock();
    return 0;
}

/* The parameters' names, for the messages that name a missing one. */
static const char *param_name(int key) {
    static const struct { int key; const char *name; } names[] = {
        { COMMAND, "COMMAND" }, { ACCOUNT_ID, "ACCOUNT_ID" }, { OFFER_ID, "OFFER_ID" }, { BUY_SELL, "BUY_SELL" },
        { AMOUNT, "AMOUNT" }, { RATE, "RATE" }, { ORDER_ID, "ORDER_ID" }, { ORDER_TYPE, "ORDER_TYPE" },
        { CONTINGENCY_ID, "CONTINGENCY_ID" }, { SUBSCRIPTION_STATUS, "SUBSCRIPTION_STATUS" },
        { CONTINGENCY_GROUP_TYPE, "CONTINGENCY_GROUP_TYPE" }, { MSG_TEXT, "MSG_TEXT" } };
    for (unsigned i = 0; i < sizeof names / sizeof *names; i++)
        if (names[i].key == key) return names[i].name;
    return "?";
}

static const char *commands[] = { "CreateOrder", "CreateOCO", "CreateOTO", "JoinToNewContingencyGroup",
    "JoinToExistingContingencyGroup", "RemoveFromContingencyGroup", "EditOrder", "DeleteOrder",
    "SetSubscriptionStatus", "UpdateMarginRequirements", "GetLastOrderUpdate", "UpdateCommissions", "SendMail" };
enum { CREATE_ORDER, CREATE_OCO, CREATE_OTO, JOIN_NEW, JOIN_EXISTING, REMOVE_FROM_GROUP, EDIT_ORDER,
       DELETE_ORDER, SET_SUBSCRIPTION, UPDATE_MARGIN, LAST_ORDER_UPDATE, UPDATE_COMMISSIONS, SEND_MAIL, NCOMMANDS };

static int command_of(VMap *m, int fallback) {
    const char *c = map_s(m, COMMAND);
    return c ? code_of(c, commands, NCOMMANDS) : fallback;
}

/* Names the first required value the map lacks, or returns 0. A child of an OCO or OTO map is a
 * CreateOrder without a COMMAND of its own. */
static int missing(VMap *m, int child, char *error) {
    static const int required[NCOMMANDS][6] = {
        [CREATE_ORDER] = { ORDER_TYPE, ACCOUNT_ID, OFFER_ID, BUY_SELL, AMOUNT },
        [JOIN_NEW] = { CONTINGENCY_GROUP_TYPE }, [JOIN_EXISTING] = { CONTINGENCY_ID, CONTINGENCY_GROUP_TYPE },
        [EDIT_ORDER] = { ORDER_ID }, [DELETE_ORDER] = { ORDER_ID }, [LAST_ORDER_UPDATE] = { ORDER_ID },
        [SET_SUBSCRIPTION] = { OFFER_ID, SUBSCRIPTION_STATUS }, [SEND_MAIL] = { MSG_TEXT } };
    int cmd = command_of(m, CREATE_ORDER);
    const char *type = map_s(m, ORDER_TYPE);
    if (!child && !map_s(m, COMMAND)) return sprintf(error, "COMMAND is missing");
    if (cmd < 0) return sprintf(error, "Unknown command %s", map_s(m, COMMAND));
    for (int i = 0; i < 6 && required[cmd][i]; i++)
        if (!entry(m, required[cmd][i]))
            return sprintf(error, "%s: %s is missing", commands[cmd], param_name(required[cmd][i]));
    if (cmd == CREATE_ORDER && type && (!strcmp(type, "SE") || !strcmp(type, "LE") || !strcmp(type, "E")) && !entry(m, RATE))
        return sprintf(error, "%s: RATE is missing", commands[cmd]);
    if (cmd == EDIT_ORDER && !entry(m, RATE) && !entry(m, AMOUNT))
        return sprintf(error, "%s: RATE or AMOUNT is missing", commands[cmd]);
    if ((cmd == CREATE_OCO || cmd == CREATE_OTO || cmd == JOIN_NEW || cmd == JOIN_EXISTING) && !m->nc)
        return sprintf(error, "%s: the orders are missing", commands[cmd]);
    for (int i = 0; i < m->nc; i++) {
        if (cmd == CREATE_OCO || cmd == CREATE_OTO) {
            if (missing(m->c[i], 1, error)) return 1;
        } else if (!entry(m->c[i], ORDER_ID))
            return sprintf(error, "%s: ORDER_ID is missing", commands[cmd]);
    }
    return 0;
}

#define FACTORY(name) Java_com_velvotra_O2GRequestFactory_##name
#define SP Session *s = P(p)

/* The session itself is its request factory and its response reader factory. */
JNIEXPORT jlong JNICALL Java_com_velvotra_O2GSession_getRequestFactoryNative(JNIEnv *e, jclass c, jlong p) { return p; }

JNIEXPORT jlong JNICALL Java_com_velvotra_O2GSession_getResponseReaderFactoryNative(JNIEnv *e, jclass c, jlong p) { return p; }

JNIEXPORT jlong JNICALL FACTORY(createValueMapNative)(JNIEnv *e, jclass c, jlong p) { return J(obj_new(sizeof(VMap))); }

JNIEXPORT jstring JNICALL FACTORY(getLastErrorNative)(JNIEnv *e, jclass c, jlong p) {
    SP;
    jstring r;
    lock(); r = str(e, s->lastError); unlock();
    return r;
}

JNIEXPORT jlong JNICALL FACTORY(createOrderRequestNative)(JNIEnv *e, jclass c, jlong p, jlong map) {
    SP;
    char error[256] = "";
    Request *r;
    int cmd;
    lock();
    if (missing(P(map), 0, error)) {
        unlock();
        return fail(s, error);
    }
    r = request_new(s, K_ORDER);
    r->map = map_clone(P(map));
    cmd = command_of(r->map, CREATE_ORDER);
    if (cmd == CREATE_OCO || cmd == CREATE_OTO)
        for (int i = 0; i < r->map->nc; i++) {
            Request *child = request_new(s, K_ORDER);
            child->map = r->map->c[i];
            r->c = realloc(r->c, (r->nc + 1) * sizeof(Request *));
            r->c[r->nc++] = child;
        }
    unlock();
    return J(r);
}

static jlong refresh(Session *s, int table, const char *account) {
    Request *r;
    if (refresh_response_type(table) < 0) return fail(s, "This table can't be refreshed");
    r = request_new(s, K_REFRESH);
    r->table = table;
    r->account = sdup(account);
    return J(r);
}

JNIEXPORT jlong JNICALL FACTORY(createRefreshTableRequestNative)(JNIEnv *e, jclass c, jlong p, jint table) {
    return refresh(P(p), table, NULL);
}

JNIEXPORT jlong JNICALL FACTORY(createRefreshTableRequestByAccountNative)(JNIEnv *e, jclass c, jlong p, jint table, jstring account) {
    char *a = jstr(e, account);
    jlong r = refresh(P(p), table, a);
    free(a);
    return r;
}

JNIEXPORT jlong JNICALL FACTORY(createConfirmationMailRequestNative)(JNIEnv *e, jclass c, jlong p, jlong row) {
    Request *r;
    if (!row) return fail(P(p), "The message row is missing");
    r = request_new(P(p), K_MAIL);
    r->message = P(row);
    return J(r);
}

JNIEXPORT jlong JNICALL FACTORY(createMarketDataSnapshotRequestInstrumentNative)(JNIEnv *e, jclass c, jlong p, jstring instrument, jlong tf, jint count) {
    SP;
    char *i = jstr(e, instrument), message[300];
    Request *r;
    if (!tf) {
        free(i);
        return fail(s, "Unknown timeframe");
    }
    if (!instrument_known(s, i)) {
        snprintf(message, sizeof message, "Unknown instrument %s", i ? i : "(null)");
        free(i);
        return fail(s, message);
    }
    r = request_new(s, K_SNAPSHOT);
    r->instrument = i;
    r->tf = P(tf);
    r->count = count;
    return J(r);
}

JNIEXPORT void JNICALL FACTORY(fillMarketDataSnapshotRequestTimeNative__JJDDZI)(JNIEnv *e, jclass c, jlong p, jlong req, jdouble from, jdouble to, jboolean gaps, jint mode) {
    Request *r = P(req);
    r->from = from;
    r->to = to;
}

JNIEXPORT void JNICALL FACTORY(fillMarketDataSnapshotRequestTimeNative__JJDDZ)(JNIEnv *e, jclass c, jlong p, jlong req, jdouble from, jdouble to, jboolean last) {
    Request *r = P(req);
    r->from = from;
    r->to = to;
}

JNIEXPORT jstring JNICALL Java_com_velvotra_O2GRequest_getRequestIDNative(JNIEnv *e, jclass c, jlong p) { return str(e, ((Request *)P(p))->id); }

JNIEXPORT jint JNICALL Java_com_velvotra_O2GRequest_getChildrenCountNative(JNIEnv *e, jclass c, jlong p) { return ((Request *)P(p))->nc; }

JNIEXPORT jlong JNICALL Java_com_velvotra_O2GRequest_getChildRequestNative(JNIEnv *e, jclass c, jlong p, jint i) { return J(((Request *)P(p))->c[i]); }

/* ---- what the server does with a request, on the callback thread ---- */

/* One above the highest number in the column of the table and of the deleted rows, so that no id
 * is given twice. */
static void new_id(Table *t, Table *gone, const char *column, char *id) {
    long max = 0;
    for (Table *x = t; x; x = x == t ? gone : NULL) {
        int k = col_index(x->cols, column);
        for (int i = 0; k >= 0 && i < x->n; i++)
            if (k < x->rows[i]->n && x->rows[i]->v[k].valid && x->rows[i]->v[k].s) {
                long v = strtol(x->rows[i]->v[k].s, NULL, 10);
                if (v > max) max = v;
            }
    }
    sprintf(id, "%ld", max + 1);
}

/* The order row's columns that come from the request's values. */
static const struct { int key; const char *column; int type; } order_columns[] = {
    { ACCOUNT_ID, "AccountID", C_STRING }, { OFFER_ID, "OfferID", C_STRING }, { TRADE_ID, "TradeID", C_STRING },
    { BUY_SELL, "BuySell", C_STRING }, { AMOUNT, "Amount", C_INT }, { AMOUNT, "OriginAmount", C_INT },
    { RATE, "Rate", C_DOUBLE }, { RATE_STOP, "Stop", C_DOUBLE }, { RATE_LIMIT, "Limit", C_DOUBLE },
    { RATE_MIN, "RateMin", C_DOUBLE }, { RATE_MAX, "RateMax", C_DOUBLE }, { TRAIL_STEP, "TrailStep", C_INT },
    { TIME_IN_FORCE, "TimeInForce", C_STRING }, { CUSTOM_ID, "RequestTXT", C_STRING },
    { ORDER_TYPE, "Type", C_STRING }, { PEG_TYPE, "PegType", C_STRING }, { PEG_OFFSET, "PegOffset", C_DOUBLE },
    { NET_QUANTITY, "NetQuantity", C_BOOL } };

static void set_from_map(Table *t, Row *r, VMap *m, int key, const char *column, int type) {
    Entry *v = entry(m, key);
    if (v) cell_set(t, r, column, type, type == C_BOOL ? !strcmp(v->s, "true") || v->d != 0 : v->d, type == C_STRING ? v->s : NULL);
}

static Row *create_order(Session *s, Request *r, Batch *b) {
    Table *t = s->server[T_ORDERS];
    Row *row = row_new(t);
    char id[32];
    new_id(t, s->gone, "OrderID", id);
    cell_set(t, row, "OrderID", C_STRING, 0, id);
    cell_set(t, row, "RequestID", C_STRING, 0, r->id);
    for (unsigned i = 0; i < sizeof order_columns / sizeof *order_columns; i++)
        set_from_map(t, row, r->map, order_columns[i].key, order_columns[i].column, order_columns[i].type);
    cell_set(t, row, "Status", C_STRING, 0, "W");
    cell_set(t, row, "StatusTime", C_DATE, ole_now(), NULL);
    row->last = 0;
    t->rows = realloc(t->rows, (t->n + 1) * sizeof(Row *));
    t->rows[t->n++] = row;
    batch_add(b, 0, T_ORDERS, row);
    return row;
}

static Row *order_of(Session *s, VMap *m, char *error) {
    Row *row = find_row(s->server[T_ORDERS], map_s(m, ORDER_ID), NULL);
    if (!row && !error[0]) sprintf(error, "Order %s is not found", map_s(m, ORDER_ID));
    return row;
}

static void update(Session *s, Batch *b, int table, Row *row) {
    row->last = 1;
    batch_add(b, 1, table, row);
}

static void set_contingency(Session *s, Batch *b, VMap *m, const char *group, double type, char *error) {
    Table *t = s->server[T_ORDERS];
    for (int i = 0; i < m->nc; i++)
        if (!order_of(s, m->c[i], error)) return; /* nothing changes unless every child is known */
    for (int i = 0; i < m->nc; i++) {
        Row *row = order_of(s, m->c[i], error);
        cell_set(t, row, "ContingentOrderID", C_STRING, 0, group ? group : "");
        cell(row, "ContingentOrderID")->valid = group != NULL;
        cell_set(t, row, "ContingencyType", C_INT, type, NULL);
        update(s, b, T_ORDERS, row);
    }
}

/* Does an order command to the server's tables; returns the response, or NULL with the error set. */
static Response *order_command(Session *s, Request *r, Batch *b, char *error) {
    VMap *m = r->map;
    int cmd = command_of(m, CREATE_ORDER);
    Table *orders = s->server[T_ORDERS];
    Response *resp = response_new(R_COMMAND_RESPONSE, r->id);
    Row *row;
    char id[32];
    switch (cmd) {
    case CREATE_ORDER:
        resp->type = R_CREATE_ORDER_RESPONSE;
        resp->orderId = cell(create_order(s, r, b), "OrderID")->s;
        break;
    case CREATE_OCO: case CREATE_OTO:
        for (int i = 0; i < r->nc; i++) create_order(s, r->c[i], b);
        break;
    case EDIT_ORDER:
        if (!(row = order_of(s, m, error))) return NULL;
        set_from_map(orders, row, m, RATE, "Rate", C_DOUBLE);
        set_from_map(orders, row, m, AMOUNT, "Amount", C_INT);
        update(s, b, T_ORDERS, row);
        break;
    case DELETE_ORDER: {
        int at;
        if (!(row = order_of(s, m, error))) return NULL;
        find_row(orders, map_s(m, ORDER_ID), &at);
        memmove(orders->rows + at, orders->rows + at + 1, (orders->n - at - 1) * sizeof(Row *));
        orders->n--;
        row->last = 2;
        if (!s->gone) s->gone = table_new(T_ORDERS, orders->cols);
        s->gone->rows = realloc(s->gone->rows, (s->gone->n + 1) * sizeof(Row *));
        s->gone->rows[s->gone->n++] = row;
        batch_add(b, 2, T_ORDERS, row);
        break;
    }
    case SET_SUBSCRIPTION:
        if (!(row = find_row(s->server[T_OFFERS], map_s(m, OFFER_ID), NULL))) {
            sprintf(error, "Offer %s is not found", map_s(m, OFFER_ID));
            return NULL;
        }
        cell_set(s->server[T_OFFERS], row, "SubscriptionStatus", C_STRING, 0, map_s(m, SUBSCRIPTION_STATUS));
        update(s, b, T_OFFERS, row);
        break;
    case JOIN_NEW:
        new_id(orders, NULL, "ContingentOrderID", id);
        set_contingency(s, b, m, id, entry(m, CONTINGENCY_GROUP_TYPE)->d, error);
        break;
    case JOIN_EXISTING:
        set_contingency(s, b, m, map_s(m, CONTINGENCY_ID), entry(m, CONTINGENCY_GROUP_TYPE)->d, error);
        break;
    case REMOVE_FROM_GROUP:
        if (!m->nc && (row = order_of(s, m, error))) {
            VMap one = { .nc = 1, .c = &m };
            set_contingency(s, b, &one, NULL, 0, error);
        } else set_contingency(s, b, m, NULL, 0, error);
        break;
    case SEND_MAIL: {
        Table *t = s->server[T_MESSAGES];
        row = row_new(t);
        new_id(t, NULL, "MsgID", id);
        cell_set(t, row, "MsgID", C_STRING, 0, id);
        cell_set(t, row, "Time", C_DATE, ole_now(), NULL);
        cell_set(t, row, "From", C_STRING, 0, s->user);
        set_from_map(t, row, m, MSG_TYPE, "Type", C_STRING);
        set_from_map(t, row, m, MSG_FEATURE, "Feature", C_STRING);
        set_from_map(t, row, m, MSG_SUBJECT, "Subject", C_STRING);
        set_from_map(t, row, m, MSG_TEXT, "Text", C_STRING);
        t->rows = realloc(t->rows, (t->n + 1) * sizeof(Row *));
        t->rows[t->n++] = row;
        batch_add(b, 0, T_MESSAGES, row);
        break;
    }
    case LAST_ORDER_UPDATE:
        row = find_row(orders, map_s(m, ORDER_ID), NULL);
        if (!row) row = find_row(s->gone, map_s(m, ORDER_ID), NULL);
        if (!row) {
            sprintf(error, "Order %s is not found", map_s(m, ORDER_ID));
            return NULL;
        }
        resp->type = R_GET_LAST_ORDER_UPDATE;
        resp->order = row_copy(row);
        resp->orderUpdate = row->last;
        break;
    case UPDATE_MARGIN:
        resp->type = R_MARGIN_REQUIREMENTS_RESPONSE;
        break;
    }
    return error[0] ? NULL : resp;
}

static void completed(JNIEnv *e, Session *s, const char *id, Response *r) {
    to_session(e, s, "onRequestCompleted", "(Ljava/lang/String;J)V", str(e, id), J(r));
}

static void do_request(JNIEnv *e, void *arg) {
    Request *r = arg;
    Session *s = r->s;
    Response *resp = NULL;
    Batch *b = obj_new(sizeof(Batch));
    char error[300] = "";
    lock();
    b->time = ole_now();
    if (s->status != S_CONNECTED) strcpy(error, "The session is not connected");
    else if (r->kind == K_REFRESH) {
        resp = response_new(refresh_response_type(r->table), r->id);
        resp->table = table_copy(s->server[r->table], r->account);
    } else if (r->kind == K_SNAPSHOT) {
        resp = response_new(R_MARKET_DATA_SNAPSHOT, r->id);
        resp->bars = collect_bars(s, r->instrument, r->tf, r->from, r->to, r->count);
    } else if (r->kind == K_MAIL) resp = response_new(R_COMMAND_RESPONSE, r->id);
    else resp = order_command(s, r, b, error);
    unlock();
    if (!resp) {
        to_session(e, s, "onRequestFailed", "(Ljava/lang/String;Ljava/lang/String;)V", str(e, r->id), str(e, error));
        return;
    }
    for (int i = 0; i < r->nc; i++) {
        Response *child = response_new(R_CREATE_ORDER_RESPONSE, r->c[i]->id);
        lock();
        child->orderId = b->it[i].row->v[col_index(b->it[i].row->cols, "OrderID")].s;
        unlock();
        completed(e, s, child->reqId, child);
    }
    if (!r->nc) completed(e, s, r->id, resp);
    if (b->n) {
        Response *u = response_new(R_TABLES_UPDATES, NULL);
        u->updates = b;
        apply_batch(e, s, b);
        to_session(e, s, "onTablesUpdates", "(J)V", J(u));
    }
    if (r->kind == K_ORDER && command_of(r->map, CREATE_ORDER) == UPDATE_COMMISSIONS) commissions_update(e, s);
}

JNIEXPORT void JNICALL Java_com_velvotra_O2GSession_sendRequestNative(JNIEnv *e, jclass c, jlong p, jlong req) {
    if (req) post(do_request, P(req));
}

/* ---- responses and readers ---- */

JNIEXPORT jstring JNICALL Java_com_velvotra_O2GResponse_getRequestIDNative(JNIEnv *e, jclass c, jlong p) { return str(e, ((Response *)P(p))->reqId); }

JNIEXPORT jint JNICALL Java_com_velvotra_O2GResponse_getTypeNative(JNIEnv *e, jclass c, jlong p) { return ((Response *)P(p))->type; }

#define READERS(name) Java_com_velvotra_O2GResponseReaderFactory_##name

/* The response's table when it is of that table's type, else an empty one. */
static jlong reader_table(jlong response, int table) {
    Response *r = P(response);
    return J(r->table && r->table->type == table ? r->table : table_new(table, NULL));
}

#define TABLE_READER(T, t) \
JNIEXPORT jlong JNICALL READERS(create##T##TableReaderNative)(JNIEnv *e, jclass c, jlong p, jlong r) { return reader_table(r, t); } \
JNIEXPORT jlong JNICALL Java_com_velvotra_O2G##T##TableResponseReader_getRowNative(JNIEnv *e, jclass c, jlong p, jint i) { \
    Table *tb = P(p); return i >= 0 && i < tb->n ? J(tb->rows[i]) : 0; }

TABLE_READER(Offers, T_OFFERS)
TABLE_READER(Accounts, T_ACCOUNTS)
TABLE_READER(Orders, T_ORDERS)
TABLE_READER(Trades, T_TRADES)
TABLE_READER(ClosedTrades, T_CLOSED)
TABLE_READER(Messages, T_MESSAGES)

JNIEXPORT jlong JNICALL READERS(createMarketDataSnapshotReaderNative)(JNIEnv *e, jclass c, jlong p, jlong r) {
    Bars *b = ((Response *)P(r))->bars;
    return J(b ? b : obj_new(sizeof(Bars)));
}

JNIEXPORT jlong JNICALL READERS(createTablesUpdatesReaderNative)(JNIEnv *e, jclass c, jlong p, jlong r) {
    Batch *b = ((Response *)P(r))->updates;
    return J(b ? b : obj_new(sizeof(Batch)));
}

JNIEXPORT jlong JNICALL READERS(createOrderResponseReaderNative)(JNIEnv *e, jclass c, jlong p, jlong r) { return r; }

JNIEXPORT jlong JNICALL READERS(createLastOrderUpdateResponseReaderNative)(JNIEnv *e, jclass c, jlong p, jlong r) { return r; }

JNIEXPORT jlong JNICALL READERS(createSystemPropertiesReaderNative)(JNIEnv *e, jclass c, jlong p, jlong r) { return r; }

JNIEXPORT jboolean JNICALL READERS(processMarginRequirementsResponseNative)(JNIEnv *e, jclass c, jlong p, jlong r) {
    return ((Response *)P(r))->type == R_MARGIN_REQUIREMENTS_RESPONSE;
}

JNIEXPORT jstring JNICALL Java_com_velvotra_O2GOrderResponseReader_getOrderIDNative(JNIEnv *e, jclass c, jlong p) { return str(e, ((Response *)P(p))->orderId); }

JNIEXPORT jboolean JNICALL Java_com_velvotra_O2GOrderResponseReader_isUnderDealerInterventionNative(JNIEnv *e, jclass c, jlong p) { return JNI_FALSE; }

JNIEXPORT jlong JNICALL Java_com_velvotra_O2GLastOrderUpdateResponseReader_getOrderNative(JNIEnv *e, jclass c, jlong p) { return J(((Response *)P(p))->order); }

JNIEXPORT jint JNICALL Java_com_velvotra_O2GLastOrderUpdateResponseReader_getUpdateTypeNative(JNIEnv *e, jclass c, jlong p) {
    Response *r = P(p);
    return r->order ? r->orderUpdate : -1;
}

/* The system properties: the data file's property lines. */
static Line *property(Data *d, int i) {
    for (int k = 0; d && k < d->n; k++)
        if (!strcmp(d->l[k].key, "property") && i-- == 0) return &d->l[k];
    return NULL;
}

JNIEXPORT jint JNICALL Java_com_velvotra_O2GSystemPropertiesReader_sizeNative(JNIEnv *e, jclass c, jlong p) {
    int n = 0;
    while (property(((Response *)P(p))->props, n)) n++;
    return n;
}

JNIEXPORT jstring JNICALL Java_com_velvotra_O2GSystemPropertiesReader_getPropertyNative(JNIEnv *e, jclass c, jlong p, jint i, jobject value) {
    Line *l = property(((Response *)P(p))->props, i);
    call_void(e, value, "set", "(Ljava/lang/Object;)V", str(e, field(l, 1)));
    return str(e, field(l, 0));
}

/* ---- O2GTablesUpdatesReader: a batch of changes ---- */

#define UPDATES(name) Java_com_velvotra_O2GTablesUpdatesReader_##name
#define ITEM(p, i) (((Batch *)P(p))->it[i])

JNIEXPORT jdouble JNICALL UPDATES(getServerTimeNative)(JNIEnv *e, jclass c, jlong p) { return ((Batch *)P(p))->time; }

JNIEXPORT jint JNICALL UPDATES(sizeNative)(JNIEnv *e, jclass c, jlong p) { return ((Batch *)P(p))->n; }

JNIEXPORT jint JNICALL UPDATES(getUpdateTypeNative)(JNIEnv *e, jclass c, jlong p, jint i) { return ITEM(p, i).type; }

JNIEXPORT jint JNICALL UPDATES(getUpdateTableNative)(JNIEnv *e, jclass c, jlong p, jint i) { return ITEM(p, i).table; }

#define UPDATE_ROW(name) JNIEXPORT jlong JNICALL UPDATES(name)(JNIEnv *e, jclass c, jlong p, jint i) { return J(ITEM(p, i).row); }
UPDATE_ROW(getOfferRowNative)
UPDATE_ROW(getAccountRowNative)
UPDATE_ROW(getOrderRowNative)
UPDATE_ROW(getTradeRowNative)
UPDATE_ROW(getClosedTradeRowNative)
UPDATE_ROW(getMessageRowNative)

/* ---- timeframes and bars ---- */

const char *units[7] = { "TICK", "MIN", "HOUR", "DAY", "WEEK", "MONTH", "YEAR" };

Timeframe *timeframe_new(const char *id, int unit, int size) {
    Timeframe *t = obj_new(sizeof(Timeframe));
    t->id = sdup(id);
    t->unit = unit;
    t->size = size;
    return t;
}

typedef struct Timeframes { Obj h; int n; Timeframe **t; } Timeframes;

JNIEXPORT jlong JNICALL FACTORY(getTimeFrameCollectionNative)(JNIEnv *e, jclass c, jlong p) {
    SP;
    Timeframes *list = obj_new(sizeof(Timeframes));
    lock();
    for (int i = 0; s->d && i < s->d->n; i++) {
        Line *l = &s->d->l[i];
        if (strcmp(l->key, "timeframe")) continue;
        list->t = realloc(list->t, (list->n + 1) * sizeof(Timeframe *));
        list->t[list->n++] = timeframe_new(field(l, 0), code_of(field(l, 1), units, 7), atoi(field(l, 2)));
    }
    unlock();
    return J(list);
}

JNIEXPORT jint JNICALL Java_com_velvotra_O2GTimeframeCollection_sizeNative(JNIEnv *e, jclass c, jlong p) { return ((Timeframes *)P(p))->n; }

JNIEXPORT jlong JNICALL Java_com_velvotra_O2GTimeframeCollection_getByIntNative(JNIEnv *e, jclass c, jlong p, jint i) { return J(((Timeframes *)P(p))->t[i]); }

JNIEXPORT jint JNICALL Java_com_velvotra_O2GTimeframeImpl_getSizeNative(JNIEnv *e, jclass c, jlong p) { return ((Timeframe *)P(p))->size; }

JNIEXPORT jstring JNICALL Java_com_velvotra_O2GTimeframeImpl_getIDNative(JNIEnv *e, jclass c, jlong p) { return str(e, ((Timeframe *)P(p))->id); }

JNIEXPORT jint JNICALL Java_com_velvotra_O2GTimeframeImpl_getUnitNative(JNIEnv *e, jclass c, jlong p) { return ((Timeframe *)P(p))->unit; }

int instrument_known(Session *s, const char *instrument) {
    int known = 0;
    lock();
    for (int i = 0; instrument && s->d && i < s->d->n && !known; i++)
        known = (!strcmp(s->d->l[i].key, "bar") || !strcmp(s->d->l[i].key, "tick")) && !strcmp(field(&s->d->l[i], 0), instrument);
    for (int i = 0; instrument && s->server[T_OFFERS] && i < s->server[T_OFFERS]->n && !known; i++) {
        Value *v = cell(s->server[T_OFFERS]->rows[i], "Instrument");
        known = v && v->valid && !strcmp(v->s, instrument);
    }
    unlock();
    return known;
}

static int by_time(const void *a, const void *b) {
    double d = ((const Bar *)a)->t - ((const Bar *)b)->t;
    return d < 0 ? -1 : d > 0;
}

/* The file's bars (ticks for a tick timeframe) of the instrument and timeframe between the dates
 * (0: open), oldest first; with a count above 0, only the newest count of them. */
Bars *collect_bars(Session *s, const char *instrument, Timeframe *tf, double from, double to, int count) {
    Bars *bars = obj_new(sizeof(Bars));
    int tick = tf && tf->unit == 0;
    bars->isBar = !tick;
    for (int i = 0; tf && s->d && i < s->d->n; i++) {
        Line *l = &s->d->l[i];
        Bar b;
        int at = tick ? 1 : 2;
        if (strcmp(l->key, tick ? "tick" : "bar") || strcmp(field(l, 0), instrument) || (!tick && strcmp(field(l, 1), tf->id)))
            continue;
        b.t = parse_date(field(l, at));
        if ((from && b.t < from) || (to && b.t > to)) continue;
        if (tick) {
            b.bo = b.bh = b.bl = b.bc = atof(field(l, 2));
            b.ao = b.ah = b.al = b.ac = atof(field(l, 3));
            b.volume = 0;
        } else {
            b.bo = atof(field(l, 3)); b.bh = atof(field(l, 4)); b.bl = atof(field(l, 5)); b.bc = atof(field(l, 6));
            b.ao = atof(field(l, 7)); b.ah = atof(field(l, 8)); b.al = atof(field(l, 9)); b.ac = atof(field(l, 10));
            b.volume = atoi(field(l, 11));
        }
        bars->b = realloc(bars->b, (bars->n + 1) * sizeof(Bar));
        bars->b[bars->n++] = b;
    }
    qsort(bars->b, bars->n, sizeof(Bar), by_time);
    if (count > 0 && bars->n > count) {
        memmove(bars->b, bars->b + bars->n - count, count * sizeof(Bar));
        bars->n = count;
    }
    return bars;
}

#define SNAPSHOT(name) Java_com_velvotra_O2GMarketDataSnapshotResponseReader_##name

JNIEXPORT jboolean JNICALL SNAPSHOT(isBarNative)(JNIEnv *e, jclass c, jlong p) { return ((Bars *)P(p))->isBar; }

JNIEXPORT jint JNICALL SNAPSHOT(sizeNative)(JNIEnv *e, jclass c, jlong p) { return ((Bars *)P(p))->n; }

BAR_VALUE(SNAPSHOT(getDateNative), t)
BAR_VALUE(SNAPSHOT(getBidNative), bc)
BAR_VALUE(SNAPSHOT(getAskNative), ac)
BAR_VALUE(SNAPSHOT(getBidOpenNative), bo)
BAR_VALUE(SNAPSHOT(getBidHighNative), bh)
BAR_VALUE(SNAPSHOT(getBidLowNative), bl)
BAR_VALUE(SNAPSHOT(getBidCloseNative), bc)
BAR_VALUE(SNAPSHOT(getAskOpenNative), ao)
BAR_VALUE(SNAPSHOT(getAskHighNative), ah)
BAR_VALUE(SNAPSHOT(getAskLowNative), al)
BAR_VALUE(SNAPSHOT(getAskCloseNative), ac)

JNIEXPORT jint JNICALL SNAPSHOT(getVolumeNative)(JNIEnv *e, jclass c, jlong p, jint i) { return BAR(p, i).volume; }

int last_bar_volume(jlong p) {
    Bars *b = P(p);
    return b->n ? b->b[b->n - 1].volume : 0;
}

double last_bar_time(jlong p) {
    Bars *b = P(p);
    return b->n ? b->b[b->n - 1].t : 0;
}

JNIEXPORT jint JNICALL SNAPSHOT(getLastBarVolumeNative)(JNIEnv *e, jclass c, jlong p) { return last_bar_volume(p); }

JNIEXPORT jdouble JNICALL SNAPSHOT(getLastBarTimeNative)(JNIEnv *e, jclass c, jlong p) { return last_bar_time(p); }
