package no.dravivio.client.appl.devtools;

/**
 * Template for configuration check tests
 */
public interface ConfigurationInspectorTest {
    /**
     * Tests with equal group strings are listed under one heading.
     */
    public String getTestGroup();
    public String getTestName();
    /**
     * The result is inserted as-is into the HTML report.
     */
    public String executeTest();

}
