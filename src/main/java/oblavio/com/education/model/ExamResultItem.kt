package oblavio.com.education.model

/**
 * All fields are mutable, and the scores are kept as display strings.
 */
data class ExamResultItem(
        var existSubject: Boolean,//是否存在主观题
        var scoreDescriptor: String,//分数描述
        var getScore: String,//得分
        var submitTime: String,//提交时间
        var viewEnable: Boolean//是否可查看解析
)
