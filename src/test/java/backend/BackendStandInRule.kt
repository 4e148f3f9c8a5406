package backend

import org.junit.rules.ExternalResource

/** Starts the backend stand-in for a test class and points the app's base URL at it. */
class BackendStandInRule : ExternalResource() {
    lateinit var server: BackendStandIn

    override fun before() {
        server = BackendStandIn.start()
        System.setProperty("app.baseUrl", server.baseUrl())
    }

    override fun after() = server.stop()
}
