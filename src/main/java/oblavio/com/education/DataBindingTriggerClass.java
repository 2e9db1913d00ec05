package oblavio.com.education;

/**
 * This class is used to trigger Android Data Binding, it should
 * not be used otherwise!
 */
public class DataBindingTriggerClass {
}
