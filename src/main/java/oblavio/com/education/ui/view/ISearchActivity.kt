package oblavio.com.education.ui.view

interface ISearchActivity:IList {
    /**设置最近搜素的tag*/
    fun setRecentDatas(datas: List<String>)

    /**设置热搜的tag*/
    fun setHotDatas(datas: List<String>)

    /**比如 点击分类标签 左边tab滑动 然后 点击右边列表  左边分类tab需要选择 但是 上边没有变化*/
    fun thePageSelectInfoChange(chage: Boolean){

    }

    /**开启loading*/
    fun switchLoadingDialog(start:Boolean) {
    }




}
