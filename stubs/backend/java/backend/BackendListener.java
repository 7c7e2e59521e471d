package backend;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * JUnit run listener (surefire registers it in the pom): starts the backend stand-in once per test
 * JVM before any test class runs, outside every Robolectric sandbox. With -Dbackend.external=true
 * it starts nothing (the tests then reach a stand-in already running as its own process).
 */
public class BackendListener extends RunListener {
    @Override
    public void testRunStarted(Description description) throws Exception {
        if (!Boolean.getBoolean("backend.external")) Backend.startOncePerJvm();
    }
}
