// Stand-in backend (see StandInServer): every operation it serves, by area.
package tdxserver;

final class Operations {

    private Operations() {
    }

    static void register(StandInServer server) {
        AppOps.register(server);
        CommonOps.register(server);
        HotelOps.register(server);
        AccountOps.register(server);
        InsureOps.register(server);
        MiscOps.register(server);
        InternationalOps.register(server);
        FlightOps.register(server);
        HomeOps.register(server);
    }
}
