// Stand-in for the jd-address-selector library (not served on Maven Central): one entry of a level.
package chihane.jdaddressselector.model;

public class City {
    public int id;
    public String name;

    @Override
    public String toString() {
        return name;
    }
}
