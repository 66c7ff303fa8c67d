// STAND-IN: part of the API server stand-in (see StubServer.java and README.md).
package stubs;

/** The me page's config ("mepage" of data.json), served as the JSON text of its component list. */
class MePageRoutes {
    static void register(StubServer s) {
        s.route("/page/myself", (server, body, token) -> server.db.get("mepage").toString());
    }
}
