package oblavio.com.education;

/**
 * Data binding variable ids, as the binding classes of oblavio.com.education.databinding compare
 * them in setVariable (and as the activities pass them: 5 is "item").
 */
public class BR {
    public static final int _all = 0;
    public static final int account = 1;
    public static final int context = 2;
    public static final int enableSms = 3;
    public static final int enableSubmit = 4;
    public static final int item = 5;
    public static final int data = 6;
    public static final int usePassword = 7;
}
