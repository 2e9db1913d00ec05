/*
 * Models a three-level job-type picker and flat groups of condition choices. A JobTypeParentItem
 * owns JobTypeChildrenItem entries, each owning plain JobTypeItem grandsons, and every level keeps
 * a nullable select flag. Resetting starts at a selected node and clears flags downward, while
 * getSelectStr walks down from a selected parent to report the deepest selected name.
 * OtherConditionsContain clears all of its JobConditionItem entries in one call.
 */
package oblavio.com.education.model

import java.util.concurrent.CopyOnWriteArrayList

class InternshipSearchItem{
    /**
     * Level tag stored in desc; a JobTypeItem built without one gets GRANDSON.
     */
    enum class Occupation {
        PARENT, CHILDREN, GRANDSON
    }

    open class JobTypeItem(p_id : String? = null,
                           p_jobName : String? = "",
                           p_select : Boolean? = false,
                           p_desc : Occupation? = Occupation.GRANDSON) {
        var id : String? = p_id
        var jobName : String? = p_jobName
        var select : Boolean? = p_select
        var desc : Occupation? = p_desc

        fun isSelect():Boolean?{
            return select
        }
    }

    class JobTypeParentItem(p_id : String?,
                            p_jobName : String? = "",
                            p_select : Boolean? = false,
                            p_desc : Occupation,
                            var childrens : CopyOnWriteArrayList<JobTypeChildrenItem>? = null)
        : JobTypeItem(p_id, p_jobName, p_select, p_desc) {
        fun resetSelectNor(){
            // Only a selected parent recurses, so a selected child under an unselected parent
            // keeps its flag; a null select throws at the !!.
            if(select!!){
                childrens?.forEach { children ->
                    children.resetSelectNor()
                }
                select = false
            }
        }

        // Name of the deepest selected level: grandson, then child, then this parent
        fun getSelectStr(): String?{
            if(select!!){
                // The first selected child wins: with children A unselected and B selected holding
                // grandsons X unselected and Y selected, Y's name is returned; if B has no
                // selected grandson, B's name is returned.
                childrens?.forEach {  children ->
                    if(children.select!!){
                        children.grandsons?.forEach { grandson ->
                            if(grandson.select!!){
                                return grandson.jobName
                            }
                        }
                        return children.jobName
                    }
                }
                return jobName
            }
            return null
        }
    }

    class JobTypeChildrenItem(c_id : String?,
                              c_jobName : String? = "",
                              c_select : Boolean? = false,
                              c_desc : Occupation,
                              var grandsons : CopyOnWriteArrayList<JobTypeItem>? = null)
        : JobTypeItem(c_id, c_jobName, c_select, c_desc) {
        fun resetSelectNor(){
            // Grandsons are cleared only while this child is still selected; a grandson whose
            // select is null throws.
            if(select!!){
                grandsons?.forEach { grandson ->
                    if(grandson.select!!) {
                        grandson.select = false
                    }
                }
                select = false
            }
        }
    }

    class JobConditionItem(var id : String? = null,
                           var jobName : String? = "",
                           var select : Boolean? = false,
                           var desc: String? = "0")

    class OtherConditionsContain(var id : String? = "", var title : String? = "",
                                 var columns : Int = 3, var childName : List<JobConditionItem>? = null){
        /**
         * Clears the choice of every entry; the names stay, so calling it again changes nothing.
         */
        fun reset(){
            childName?.forEach {
                it.select = false
            }
        }
    }
}
