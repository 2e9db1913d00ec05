package oblavio.com.education.api.request

/**
 * The profession list, cached by ApiCacheProvider.listProfession; rows are read as they come.
 */
class listProfessionRequest : BaseRequest<List<Map<String, Any?>>>()
