// Stand-in for the TELLALIN SDK's user profile model, one instance.
package com.tellalin.sdk.models;

public class f {

    private static final f instance = new f();

    /** Name. */
    public String a;
    /** Gender. */
    public String b;
    /** Age in years. */
    public String c;
    /** Birthday. */
    public String d;
    /** Relationship status. */
    public String e;
    /** Id. */
    public String f;

    public static f a() {
        return instance;
    }
}
