/*
 * Plain data holder for one water drop; isCollect starts true, count is text.
 */
package oblavio.com.education.utils.view.forest.model;

public class WaterModel {

    public int id;

    public String content;


    public String count;//水滴数


    public Boolean isCollect = true; //是否被收集
}
