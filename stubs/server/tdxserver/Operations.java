// Stand-in backend (see StandInServer): every operation it serves, by area.
package tdxserver;

final class Operations {

    private Operations() {
    }

    static void register(StandInServer server) {
        AppOps.register(server);
        CommonOps.register(server);
        FlightOps.register(server);
    }
}
