/*
 * Declares the custom permission string C2D_MESSAGE as a constant.
 */
package sg.vallenix.ks.globallogoquiz;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "sg.vallenix.ks.globallogoquiz.permission.C2D_MESSAGE";
    }
}
