/**
 * Shared base of the sketch's parts: a scope that tags their log lines, and a random helper.
 */
public class BoilerPlate {

    private String scope = getClass().getSimpleName();

    public void setScope(String scopeParam) {
        scope = scopeParam;
    }

    public void tracer(String message) {
        System.out.println(scope + " :: " + message);
    }

    /**
     * From a up to just short of b; with b below a it runs downward instead.
     */
    public float getRandom(float a, float b) {
        return (float) Math.random() * (b - a) + a;
    }
}
