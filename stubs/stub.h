/*
 * Native stand-in, shared declarations. The stand-in replaces the vendor's trading engine and the
 * trading server behind it, which can't be had: it is not a rebuild of them, only enough for the
 * library's Java code to run. Everything it serves comes from one plain text data file (the url
 * given to O2GSession.login, format in README.md) and from the calls made. Callbacks into Java run
 * on one daemon thread, in order, after the call that caused them; one lock guards all state.
 * Objects handed to Java are never freed: their reference counts are only counted.
 */
#ifndef STUB_H
#define STUB_H

#include <jni.h>
#include <pthread.h>
#include <stdarg.h>
#include <stdint.h>
#include <math.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define P(x) ((void *)(intptr_t)(x))
#define J(x) ((jlong)(intptr_t)(x))

/* The first member of every object whose pointer Java keeps. */
typedef struct Obj { int refs; } Obj;
void *obj_new(size_t size);
char *sdup(const char *s);
char *jstr(JNIEnv *e, jstring s);
jstring str(JNIEnv *e, const char *s);

void lock(void);
void unlock(void);
/* Runs fn(env, arg) later on the callback thread. */
void post(void (*fn)(JNIEnv *, void *), void *arg);
void catch_exception(JNIEnv *e);

/* Proxy settings, kept for the transport and for the quotes manager. */
typedef struct Proxy { char *host, *user, *password; int port; } Proxy;
void proxy_set(JNIEnv *e, Proxy *p, jstring host, jint port, jstring user, jstring password);

/* One parsed line of the data file: its keyword and its |-separated fields. */
typedef struct Line { char *key; int n; char **f; } Line;
typedef struct Data { int n; Line *l; } Data;
Data *data_read(const char *path);
Line *data_find(Data *d, const char *key, const char *first);
const char *field(Line *l, int i);
double parse_date(const char *s);
void format_date(double ole, char *buf);
double ole_now(void);

/* Java listeners registered with a native object. */
typedef struct Lsn { Obj h; jobject ref; struct Lsn *next; int live; } Lsn;
Lsn *lsn_new(JNIEnv *e, jobject o);
void lsn_add(Lsn **list, Lsn *l);
/* A new listener for the Java object, added to the list; returns its pointer. */
jlong lsn_attach(JNIEnv *e, jobject o, Lsn **list);
void lsn_release(JNIEnv *e, jlong p);
/* Copies every live listener as local references, under the lock; the caller frees the array. */
jobject *lsn_refs(JNIEnv *e, Lsn *list, int *count);
void call_void(JNIEnv *e, jobject o, const char *name, const char *sig, ...);

enum { T_OFFERS, T_ACCOUNTS, T_ORDERS, T_TRADES, T_CLOSED, T_MESSAGES, T_SUMMARY, NTABLES };
enum { C_INT, C_DOUBLE, C_STRING, C_DATE, C_BOOL };
enum { S_DISCONNECTED = 0, S_CONNECTING = 1, S_TRADING_SESSION_REQUESTED = 2, S_CONNECTED = 3,
       S_DISCONNECTING = 5 };
extern const char *table_names[NTABLES];
int code_of(const char *name, const char **names, int n);

typedef struct Value { int valid; double d; char *s; } Value;
typedef struct Column { char *id; int type; } Column;
typedef struct Columns { Obj h; int n; Column *c; } Columns;
typedef struct Row { Obj h; int table; Columns *cols; int n; Value *v; char *changed; int last; } Row;
typedef struct Table {
    Obj h; int type; Columns *cols; int n; Row **rows; int status, filter;
    Lsn *lsn; struct Manager *mgr;
} Table;

typedef struct Manager {
    Obj h; struct Session *s; char *account; Table *t[NTABLES]; int status, locked;
    Lsn *lsn; struct Batch *pending;
} Manager;

typedef struct Session {
    Obj h;
    Lsn *lsn;             /* the O2GSession itself */
    Lsn *tmLsn;           /* the O2GSession again, for table manager status */
    int status, chart, priceMode, chartMode, tmMode, rate, loginNo;
    char *user, *pass, *url, *sessionId, *subId, *lastError;
    Data *d;
    Table *server[NTABLES];
    Table *atLogin[NTABLES];
    Manager *mgr; Manager **amgr; int namgr;
    int commissionStatus; Lsn *commissionLsn;
    Table *gone;          /* deleted orders, for GetLastOrderUpdate */
} Session;

void to_session(JNIEnv *e, Session *s, const char *name, const char *sig, ...);

/* Session events that other parts of the stand-in follow (price history communicators). */
typedef void (*StatusHook)(JNIEnv *e, Session *s, int status);
void add_status_hook(StatusHook h);
extern int closed_history_size;

/* Tables (tables.c). */
Table *table_new(int type, Columns *cols);
Table *table_copy(Table *t, const char *account);
Row *row_new(Table *t);
Row *row_copy(Row *r);
int col_index(Columns *c, const char *id);
int col_add(Columns *c, const char *id, int type);
Value *cell(Row *r, const char *id);
void cell_set(Table *t, Row *r, const char *id, int type, double d, const char *s);
const char *key_column(int type);
Row *find_row(Table *t, const char *key, int *index);
void load_tables(Session *s);
void tables_connected(JNIEnv *e, Session *s);
void tables_disconnected(Session *s);
jobject cell_object(JNIEnv *e, Row *r, int i);

/* A batch of table changes; each item holds the row as it is after the change. */
typedef struct Item { int type, table; Row *row; } Item;
typedef struct Batch { Obj h; int n; Item *it; struct Batch *next; double time; } Batch;
void batch_add(Batch *b, int type, int table, Row *row);
void apply_batch(JNIEnv *e, Session *s, Batch *b);

/* Timeframes and price bars (requests.c), shared with the price history manager. */
typedef struct Timeframe { Obj h; char *id; int unit, size; } Timeframe;
typedef struct Bar { double t, bo, bh, bl, bc, ao, ah, al, ac; int volume; } Bar;
typedef struct Bars { Obj h; int isBar, n; Bar *b; } Bars;
extern const char *units[7];
Timeframe *timeframe_new(const char *id, int unit, int size);
int instrument_known(Session *s, const char *instrument);
Bars *collect_bars(Session *s, const char *instrument, Timeframe *tf, double from, double to, int count);
int last_bar_volume(jlong bars);
double last_bar_time(jlong bars);
#define BAR(p, i) (((Bars *)P(p))->b[i])
#define BAR_VALUE(name, f) JNIEXPORT jdouble JNICALL name(JNIEnv *e, jclass c, jlong p, jint i) { return BAR(p, i).f; }

/* Responses (requests.c). */
typedef struct Response {
    Obj h; int type; char *reqId; Table *table; char *orderId; Batch *updates; Bars *bars;
    Row *order; int orderUpdate; Data *props;
} Response;
Response *response_new(int type, const char *reqId);
enum { R_TABLES_UPDATES, R_MARKET_DATA_SNAPSHOT, R_GET_ACCOUNTS, R_GET_OFFERS, R_GET_ORDERS, R_GET_TRADES,
       R_GET_CLOSED_TRADES, R_GET_MESSAGES, R_CREATE_ORDER_RESPONSE, R_GET_SYSTEM_PROPERTIES,
       R_COMMAND_RESPONSE, R_MARGIN_REQUIREMENTS_RESPONSE, R_GET_LAST_ORDER_UPDATE };
int refresh_response_type(int table);

/* Commissions (rules.c). */
void commissions_connected(JNIEnv *e, Session *s);
void commissions_update(JNIEnv *e, Session *s);

#endif
