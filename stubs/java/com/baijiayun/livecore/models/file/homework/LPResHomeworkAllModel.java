// Stand-in for the live SDK's homework list answer (the SDK core and its server are not in the
// tree): one page of homework documents.
package com.baijiayun.livecore.models.file.homework;

import com.baijiayun.livecore.models.LPDocModel;

import java.util.ArrayList;
import java.util.List;

public class LPResHomeworkAllModel {
    public List<LPDocModel> homeworkList = new ArrayList<>();
    /** Whether more pages follow. */
    public boolean hasMore;
}
