// Stand-in for ConstraintTrackingWorker's log tag holder.
package Z0;

public class a_2 {
    public static final String a = "ConstraintTrkngWrkr";
}
