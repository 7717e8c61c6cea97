// Stands in for the anywheresoftware.b4a runtime: a small working replacement written for this app.
package anywheresoftware.b4a;

/** A class module instance with its own BA. */
public interface B4AClass {
    BA getBA();

    boolean IsInitialized();

    abstract class ImplB4AClass implements B4AClass {
        protected BA ba;

        @Override
        public BA getBA() {
            return ba;
        }

        @Override
        public boolean IsInitialized() {
            return ba != null;
        }
    }
}
