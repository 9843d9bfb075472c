/*
 * Checks login rules, the permission checker, trading settings and commissions against rules
 * written as lines in DATA. A permission line holds name, key and status, and a setting line holds
 * name, instrument or offer, account and value. In both, "*" acts as the fallback when the
 * specific key has no line of its own. The assertions show that a missing permission reads as
 * PERMISSION_DISABLED and a missing MinQuantity reads as 0. Commission lines hold account, offer,
 * stage, unit type, value and minimum, and the expected commissions are worked from them.
 */
package com.velvotra;

import static org.junit.Assert.*;

import org.junit.Test;

public class RulesTest {

    /**
     * The "loaded" line lists the tables loaded by default. The margin line holds instrument,
     * account, a three-level flag, then MMR, EMR and LMR.
     */
    static final String[] DATA = RequestsTest.concat(TablesTest.TABLES,
        "loaded OFFERS | ACCOUNTS | ORDERS",
        "permission CreateMarketOpenOrder | * | PERMISSION_ENABLED",
        "permission CreateMarketOpenOrder | A2 | PERMISSION_DISABLED",
        "permission ChangeOfferSubscription | EUR/USD | PERMISSION_HIDDEN",
        "permission ChangeOfferSubscription | GBP/USD | PERMISSION_ENABLED",
        "permission UseDynamicTrailingForStop | * | PERMISSION_ENABLED",
        "setting CondDistStopForTrade | EUR/USD | * | 5",
        "setting CondDistStopForTrade | * | * | 10",
        "setting CondDistLimitForTrade | * | * | 11",
        "setting CondDistEntryStop | * | * | 12",
        "setting CondDistEntryLimit | * | * | 13",
        "setting MinQuantity | EUR/USD | A1 | 1000",
        "setting MinQuantity | EUR/USD | * | 2000",
        "setting MaxQuantity | * | * | 5000000",
        "setting BaseUnitSize | * | * | 1000",
        "setting MarketStatus | 2 | * | MARKET_STATUS_CLOSED",
        "setting MarketStatus | * | * | MARKET_STATUS_OPEN",
        "setting MinTrailingStep | * | * | 1",
        "setting MaxTrailingStep | * | * | 300",
        "setting MMR | EUR/USD | * | 25.5",
        "margin EUR/USD | * | true | 20 | 25 | 30",
        "commission A1 | 1 | OPEN | PER_LOT | 2.5 | 1",
        "commission A1 | 1 | CLOSE | PER_TRADE | 3 | 0",
        "commission * | 3 | ANY_DEAL | BASIS_POINTS | 1 | 4");

    @Test
    public void loginRulesAnswerFromTheFile() {
        Server s = TablesTest.loaded(DATA);
        O2GLoginRules rules = s.session.getLoginRules();
        assertTrue(rules.isTableLoadedByDefault(O2GTableType.OFFERS));
        // TRADES is missing from the loaded line, so it is not loaded by default and has no
        // refresh response.
        assertFalse(rules.isTableLoadedByDefault(O2GTableType.TRADES));
        O2GResponseReaderFactory readers = s.session.getResponseReaderFactory();
        O2GResponse offers = rules.getTableRefreshResponse(O2GTableType.OFFERS);
        assertEquals(O2GResponseType.GET_OFFERS, offers.getType());
        assertEquals("GBP/USD", readers.createOffersTableReader(offers).getRow(2).getInstrument());
        assertNull(rules.getTableRefreshResponse(O2GTableType.TRADES));
        O2GSystemPropertiesReader properties = readers.createSystemPropertiesReader(rules.getSystemPropertiesResponse());
        assertEquals(2, properties.size());
        assertEquals("USD", properties.getProperties().get("BASE_CRNCY"));

        O2GPermissionChecker permissions = rules.getPermissionChecker();
        assertEquals(O2GPermissionStatus.PERMISSION_ENABLED, permissions.canCreateMarketOpenOrder("A1"));
        assertEquals(O2GPermissionStatus.PERMISSION_DISABLED, permissions.canCreateMarketOpenOrder("A2"));
        assertEquals(O2GPermissionStatus.PERMISSION_HIDDEN, permissions.canChangeOfferSubscription("EUR/USD"));
        assertEquals(O2GPermissionStatus.PERMISSION_ENABLED, permissions.canChangeOfferSubscription("GBP/USD"));
        // XAU/USD has no line at all, and neither has CreateOCO, so both answer
        // PERMISSION_DISABLED.
        assertEquals(O2GPermissionStatus.PERMISSION_DISABLED, permissions.canChangeOfferSubscription("XAU/USD"));
        assertEquals(O2GPermissionStatus.PERMISSION_DISABLED, permissions.canCreateOCO("A1"));
        assertEquals(O2GPermissionStatus.PERMISSION_ENABLED, permissions.canUseDynamicTrailingForStop());

        O2GTradingSettingsProvider settings = rules.getTradingSettingsProvider();
        O2GAccountsTable accounts = (O2GAccountsTable) s.manager.getTable(O2GTableType.ACCOUNTS);
        O2GAccountRow a1 = accounts.findRow("A1"), a2 = accounts.findRow("A2");
        // The EUR/USD line (5) wins over the wildcard (10), which serves USD/JPY.
        assertEquals(5, settings.getCondDistStopForTrade("EUR/USD"));
        assertEquals(10, settings.getCondDistStopForTrade("USD/JPY"));
        assertEquals(11, settings.getCondDistLimitForTrade("EUR/USD"));
        assertEquals(12, settings.getCondDistEntryStop("EUR/USD"));
        assertEquals(13, settings.getCondDistEntryLimit("EUR/USD"));
        // A1 matches its own line (1000), A2 falls back to the EUR/USD wildcard (2000), and
        // USD/JPY matches no MinQuantity line, giving 0.
        assertEquals(1000, settings.getMinQuantity("EUR/USD", a1));
        assertEquals(2000, settings.getMinQuantity("EUR/USD", a2));
        assertEquals(0, settings.getMinQuantity("USD/JPY", a2));
        assertEquals(5000000, settings.getMaxQuantity("USD/JPY", a2));
        assertEquals(1000, settings.getBaseUnitSize("EUR/USD", a1));
        // MarketStatus is keyed by offer ID: "2" has its own CLOSED line, and "1" falls back to
        // OPEN.
        assertEquals(O2GMarketStatus.MARKET_STATUS_CLOSED, settings.getMarketStatus("2"));
        assertEquals(O2GMarketStatus.MARKET_STATUS_OPEN, settings.getMarketStatus("1"));
        assertEquals(1, settings.getMinTrailingStep());
        assertEquals(300, settings.getMaxTrailingStep());
        assertEquals(25.5, settings.getMMR("EUR/USD", a1), 0);
        O2GMargin margin = settings.getMargins("EUR/USD", a2);
        assertTrue(margin.is3LevelMargin());
        assertEquals(20, margin.getMMR(), 0);
        assertEquals(25, margin.getEMR(), 0);
        assertEquals(30, margin.getLMR(), 0);
        // USD/JPY has no margin line, so its margin is not three-level.
        assertFalse(settings.getMargins("USD/JPY", a2).is3LevelMargin());
    }

    @Test
    public void commissionsAreComputedFromTheDescriptions() {
        Server s = new Server(DATA);
        // The table manager and the status listener are set up before login, so the LOADING and
        // READY events raised during login are caught.
        s.session.useTableManager(O2GTableManagerMode.YES, s);
        O2GCommissionsProvider provider = s.session.getCommissionsProvider();
        provider.subscribe(new O2GCommissionProviderStatusListener() {
            public void onChangeCommissionProviderStatus(O2GCommissionStatusCode status) { s.events.add("commissions " + status); }
            public void onNeedUpdateCommissions() { s.events.add("commissions need update"); }
        });
        for (int i = 0; i < 16; i++) s.session.getCommissionsProvider(); // each one more listener of the session
        s.login();
        // Strips property and manager events, each up to its "; ", from the skipped text, so the
        // assertion proves that no other kind of event came before LOADING.
        assertEquals("", s.await("commissions LOADING").replaceAll("(property|manager)[^;]*; ", ""));
        assertEquals("", s.await("commissions READY"));
        assertEquals(O2GCommissionStatusCode.READY, provider.getStatus());

        // Offer 1 has two A1 descriptions (OPEN, CLOSE), A2 has none and gets null, and the
        // wildcard line belongs to offer 3 only.
        O2GCommissionDescriptionsCollection d = provider.getCommissionDescriptions("A1", "1");
        assertEquals(2, d.size());
        assertEquals(O2GCommissionStageCode.OPEN, d.get(0).getStage());
        assertEquals(O2GCommissionUnitTypeCode.PER_LOT, d.get(0).getUnitType());
        assertEquals(2.5, d.get(0).getCommissionValue(), 0);
        assertEquals(1, d.get(0).getMinCommission(), 0);
        assertEquals(O2GCommissionStageCode.CLOSE, d.get(1).getStage());
        assertNull(provider.getCommissionDescriptions("A2", "1"));

        O2GOffersTable offers = (O2GOffersTable) s.manager.getTable(O2GTableType.OFFERS);
        O2GAccountRow a1 = ((O2GAccountsTable) s.manager.getTable(O2GTableType.ACCOUNTS)).findRow("A1");
        // The expected values follow from the lines above with a 1000 base unit. Opening 3000 at
        // 2.5 per lot gives 3 × 2.5 = 7.5, closing is a flat 3 per trade, and the total is 10.5.
        // For 100 units, 0.25 is raised to the minimum of 1.
        assertEquals(7.5, provider.calcOpenCommission(offers.findRow("1"), a1, 3000, "USD", 1), 1e-9);
        assertEquals(3, provider.calcCloseCommission(offers.findRow("1"), a1, 3000, "USD", 1), 1e-9);
        assertEquals(10.5, provider.calcTotalCommission(offers.findRow("1"), a1, 3000, "USD", 1, 1), 1e-9);
        assertEquals(1, provider.calcOpenCommission(offers.findRow("1"), a1, 100, "USD", 1), 1e-9);
        // Offer 3 uses 1 basis point with a minimum of 4. 1000 at a last argument of 1 gives 0.1,
        // raised to 4, while 50000 at 2 gives 50000 × 2 × 0.0001 = 10.
        assertEquals(4, provider.calcOpenCommission(offers.findRow("3"), a1, 1000, "USD", 1), 1e-9);
        assertEquals(10, provider.calcCloseCommission(offers.findRow("3"), a1, 50000, "USD", 2), 1e-9);

        O2GRequestFactory f = s.session.getRequestFactory();
        // UpdateCommissions first signals that an update is needed, then the provider reloads
        // through LOADING to READY.
        s.send(f.createOrderRequest(RequestsTest.command(f, Constants.Commands.UpdateCommissions, null)));
        assertEquals("", s.await("commissions need update"));
        assertEquals("", s.await("commissions LOADING"));
        assertEquals("", s.await("commissions READY"));
    }
}
