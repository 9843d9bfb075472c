/*
 * Native stand-in for the trading engine and server (see stub.h): the typed rows' getters. Each
 * getter reads the column named as the getter without get/is (getBid reads Bid); a column the row
 * lacks gives 0, false or null, and its is...Valid gives false.
 */
#include "stub.h"
#include "com_velvotra_O2GAccountRow.h"
#include "com_velvotra_O2GAccountTableRow.h"
#include "com_velvotra_O2GClosedTradeRow.h"
#include "com_velvotra_O2GClosedTradeTableRow.h"
#include "com_velvotra_O2GMessageRow.h"
#include "com_velvotra_O2GOfferRow.h"
#include "com_velvotra_O2GOfferTableRow.h"
#include "com_velvotra_O2GOrderRow.h"
#include "com_velvotra_O2GOrderTableRow.h"
#include "com_velvotra_O2GSummaryTableRow.h"
#include "com_velvotra_O2GTradeRow.h"
#include "com_velvotra_O2GTradeTableRow.h"

static Value *get(jlong p, const char *column) {
    Value *v;
    lock();
    v = cell(P(p), column);
    unlock();
    return v && v->valid ? v : NULL;
}

static jstring get_string(JNIEnv *e, jlong p, const char *column) {
    Value *v = get(p, column);
    return v ? str(e, v->s) : NULL;
}

static double get_number(jlong p, const char *column) {
    Value *v = get(p, column);
    return v ? v->d : 0;
}

#define NAME(C, N, W) JNICALL Java_com_velvotra_##C##_##W
#define S(C, N) JNIEXPORT jstring NAME(C, N, get##N##Native)(JNIEnv *e, jclass c, jlong p) { return get_string(e, p, #N); }
#define D(C, N) JNIEXPORT jdouble NAME(C, N, get##N##Native)(JNIEnv *e, jclass c, jlong p) { return get_number(p, #N); }
#define I(C, N) JNIEXPORT jint NAME(C, N, get##N##Native)(JNIEnv *e, jclass c, jlong p) { return (jint)llround(get_number(p, #N)); }
#define B(C, N) JNIEXPORT jboolean NAME(C, N, get##N##Native)(JNIEnv *e, jclass c, jlong p) { return get_number(p, #N) != 0; }
#define V(C, N) JNIEXPORT jboolean NAME(C, N, is##N##ValidNative)(JNIEnv *e, jclass c, jlong p) { return get(p, #N) != NULL; }

/* O2GAccountRow */
B(O2GAccountRow, MaintenanceFlag) D(O2GAccountRow, Balance) D(O2GAccountRow, HadgeMarginPCT)
D(O2GAccountRow, LastMarginCallDate) D(O2GAccountRow, M2MEquity) D(O2GAccountRow, NonTradeEquity)
D(O2GAccountRow, UsedMargin3) D(O2GAccountRow, UsedMargin) I(O2GAccountRow, AmountLimit)
I(O2GAccountRow, BaseUnitSize) S(O2GAccountRow, ATPID) S(O2GAccountRow, AccountID)
S(O2GAccountRow, AccountKind) S(O2GAccountRow, AccountName)
S(O2GAccountRow, LeverageProfileID) S(O2GAccountRow, MaintenanceType)
S(O2GAccountRow, ManagerAccountID) S(O2GAccountRow, MarginCallFlag)
/* O2GAccountTableRow */
D(O2GAccountTableRow, DayPL) D(O2GAccountTableRow, Equity) D(O2GAccountTableRow, GrossPL)
D(O2GAccountTableRow, UsableMargin) I(O2GAccountTableRow, UsableMaintMarginInPercentage)
I(O2GAccountTableRow, UsableMarginInPercentage)
/* O2GClosedTradeRow */
D(O2GClosedTradeRow, CloseRate) D(O2GClosedTradeRow, CloseTime) D(O2GClosedTradeRow, Commission)
D(O2GClosedTradeRow, GrossPL) D(O2GClosedTradeRow, OpenRate) D(O2GClosedTradeRow, OpenTime)
D(O2GClosedTradeRow, RolloverInterest) I(O2GClosedTradeRow, Amount) S(O2GClosedTradeRow, AccountID)
S(O2GClosedTradeRow, AccountKind) S(O2GClosedTradeRow, AccountName) S(O2GClosedTradeRow, BuySell)
S(O2GClosedTradeRow, CloseOrderID) S(O2GClosedTradeRow, CloseOrderParties)
S(O2GClosedTradeRow, CloseOrderReqID) S(O2GClosedTradeRow, CloseOrderRequestTXT)
S(O2GClosedTradeRow, CloseQuoteID) S(O2GClosedTradeRow, OfferID) S(O2GClosedTradeRow, OpenOrderID)
S(O2GClosedTradeRow, OpenOrderParties) S(O2GClosedTradeRow, OpenOrderReqID)
S(O2GClosedTradeRow, OpenOrderRequestTXT) S(O2GClosedTradeRow, OpenQuoteID)
S(O2GClosedTradeRow, TradeID) S(O2GClosedTradeRow, TradeIDOrigin)
S(O2GClosedTradeRow, TradeIDRemain) S(O2GClosedTradeRow, ValueDate)
/* O2GClosedTradeTableRow */
D(O2GClosedTradeTableRow, NetPL) D(O2GClosedTradeTableRow, PL) S(O2GClosedTradeTableRow, Instrument)
/* O2GMessageRow */
B(O2GMessageRow, HTMLFragmentFlag) D(O2GMessageRow, Time) S(O2GMessageRow, Feature)
S(O2GMessageRow, From) S(O2GMessageRow, MsgID) S(O2GMessageRow, Subject) S(O2GMessageRow, Text)
S(O2GMessageRow, Type)
/* O2GOfferRow */
V(O2GOfferRow, AskExpireDate) V(O2GOfferRow, AskID) V(O2GOfferRow, AskTradable) V(O2GOfferRow, Ask)
V(O2GOfferRow, BidExpireDate) V(O2GOfferRow, BidID) V(O2GOfferRow, BidTradable) V(O2GOfferRow, Bid)
V(O2GOfferRow, BuyInterest) V(O2GOfferRow, ContractCurrency) V(O2GOfferRow, ContractMultiplier)
V(O2GOfferRow, Digits) V(O2GOfferRow, High) V(O2GOfferRow, InstrumentType)
V(O2GOfferRow, Instrument) V(O2GOfferRow, Low) V(O2GOfferRow, OfferID) V(O2GOfferRow, PointSize)
V(O2GOfferRow, QuoteID) V(O2GOfferRow, SellInterest) V(O2GOfferRow, SubscriptionStatus)
V(O2GOfferRow, Time) V(O2GOfferRow, TradingStatus) V(O2GOfferRow, ValueDate) V(O2GOfferRow, Volume)
D(O2GOfferRow, AskExpireDate) D(O2GOfferRow, Ask) D(O2GOfferRow, BidExpireDate) D(O2GOfferRow, Bid)
D(O2GOfferRow, BuyInterest) D(O2GOfferRow, ContractMultiplier) D(O2GOfferRow, High)
D(O2GOfferRow, Low) D(O2GOfferRow, PointSize) D(O2GOfferRow, SellInterest) D(O2GOfferRow, Time)
I(O2GOfferRow, Digits) I(O2GOfferRow, InstrumentType) I(O2GOfferRow, Volume) S(O2GOfferRow, AskID)
S(O2GOfferRow, AskTradable) S(O2GOfferRow, BidID) S(O2GOfferRow, BidTradable)
S(O2GOfferRow, ContractCurrency) S(O2GOfferRow, Instrument) S(O2GOfferRow, OfferID)
S(O2GOfferRow, QuoteID) S(O2GOfferRow, SubscriptionStatus) S(O2GOfferRow, TradingStatus)
S(O2GOfferRow, ValueDate)
/* O2GOfferTableRow */
V(O2GOfferTableRow, AskChangeDirection) V(O2GOfferTableRow, BidChangeDirection)
V(O2GOfferTableRow, DefaultSortOrder) V(O2GOfferTableRow, FractionalPipSize)
V(O2GOfferTableRow, HiChangeDirection) V(O2GOfferTableRow, LowChangeDirection)
D(O2GOfferTableRow, PipCost) I(O2GOfferTableRow, AskChangeDirection)
I(O2GOfferTableRow, BidChangeDirection) I(O2GOfferTableRow, DefaultSortOrder)
I(O2GOfferTableRow, FractionalPipSize) I(O2GOfferTableRow, HiChangeDirection)
I(O2GOfferTableRow, LowChangeDirection)
/* O2GOrderRow */
B(O2GOrderRow, NetQuantity) B(O2GOrderRow, WorkingIndicator) D(O2GOrderRow, AtMarket)
D(O2GOrderRow, ExecutionRate) D(O2GOrderRow, ExpireDate) D(O2GOrderRow, Lifetime)
D(O2GOrderRow, PegOffsetMax) D(O2GOrderRow, PegOffsetMin) D(O2GOrderRow, PegOffset)
D(O2GOrderRow, RateMax) D(O2GOrderRow, RateMin) D(O2GOrderRow, Rate) D(O2GOrderRow, StatusTime)
D(O2GOrderRow, TrailRate) I(O2GOrderRow, Amount) I(O2GOrderRow, ContingencyType)
I(O2GOrderRow, FilledAmount) I(O2GOrderRow, OriginAmount) I(O2GOrderRow, Side)
I(O2GOrderRow, TrailStep) S(O2GOrderRow, AccountID) S(O2GOrderRow, AccountKind)
S(O2GOrderRow, AccountName) S(O2GOrderRow, BuySell) S(O2GOrderRow, ContingentOrderID)
S(O2GOrderRow, OfferID) S(O2GOrderRow, OrderID) S(O2GOrderRow, Parties) S(O2GOrderRow, PegType)
S(O2GOrderRow, PrimaryID) S(O2GOrderRow, RequestID) S(O2GOrderRow, RequestTXT) S(O2GOrderRow, Stage)
S(O2GOrderRow, Status) S(O2GOrderRow, TimeInForce) S(O2GOrderRow, TradeID) S(O2GOrderRow, Type)
S(O2GOrderRow, ValueDate)
/* O2GOrderTableRow */
D(O2GOrderTableRow, Limit) D(O2GOrderTableRow, Stop) D(O2GOrderTableRow, StopTrailRate)
I(O2GOrderTableRow, StopTrailStep) I(O2GOrderTableRow, TypeLimit) I(O2GOrderTableRow, TypeStop)
S(O2GOrderTableRow, LimitOrderID) S(O2GOrderTableRow, StopOrderID)
/* O2GSummaryTableRow */
D(O2GSummaryTableRow, Amount) D(O2GSummaryTableRow, BuyAmount) D(O2GSummaryTableRow, BuyAvgOpen)
D(O2GSummaryTableRow, BuyClose) D(O2GSummaryTableRow, BuyNetPL) D(O2GSummaryTableRow, BuyNetPLPip)
D(O2GSummaryTableRow, CloseCommission) D(O2GSummaryTableRow, Commission)
D(O2GSummaryTableRow, GrossPL) D(O2GSummaryTableRow, NetPL)
D(O2GSummaryTableRow, RolloverInterestSum) D(O2GSummaryTableRow, SellAmount)
D(O2GSummaryTableRow, SellAvgOpen) D(O2GSummaryTableRow, SellClose) D(O2GSummaryTableRow, SellNetPL)
D(O2GSummaryTableRow, SellNetPLPip) D(O2GSummaryTableRow, UsedMarginBuy)
D(O2GSummaryTableRow, UsedMargin) D(O2GSummaryTableRow, UsedMarginSell)
I(O2GSummaryTableRow, DefaultSortOrder) S(O2GSummaryTableRow, Instrument)
S(O2GSummaryTableRow, OfferID)
/* O2GTradeRow */
D(O2GTradeRow, Commission) D(O2GTradeRow, OpenRate) D(O2GTradeRow, OpenTime)
D(O2GTradeRow, RolloverInterest) I(O2GTradeRow, Amount) I(O2GTradeRow, UsedMargin)
S(O2GTradeRow, AccountID) S(O2GTradeRow, AccountKind) S(O2GTradeRow, AccountName)
S(O2GTradeRow, BuySell) S(O2GTradeRow, OfferID) S(O2GTradeRow, OpenOrderID)
S(O2GTradeRow, OpenOrderReqID) S(O2GTradeRow, OpenOrderRequestTXT) S(O2GTradeRow, OpenQuoteID)
S(O2GTradeRow, Parties) S(O2GTradeRow, TradeID) S(O2GTradeRow, TradeIDOrigin)
S(O2GTradeRow, ValueDate)
/* O2GTradeTableRow */
D(O2GTradeTableRow, CloseCommission) D(O2GTradeTableRow, Close) D(O2GTradeTableRow, GrossPL)
D(O2GTradeTableRow, Limit) D(O2GTradeTableRow, PL) D(O2GTradeTableRow, Stop)
D(O2GTradeTableRow, TrailRate) D(O2GTradeTableRow, TrailStep) S(O2GTradeTableRow, Instrument)
S(O2GTradeTableRow, LimitOrderID) S(O2GTradeTableRow, StopOrderID)
/* getLevarageProfileID reads the same column as getLeverageProfileID. */
JNIEXPORT jstring JNICALL Java_com_velvotra_O2GAccountRow_getLevarageProfileIDNative(JNIEnv *e, jclass c, jlong p) {
    return get_string(e, p, "LeverageProfileID");
}
