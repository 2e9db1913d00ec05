/*
 * Fetches profession data through Api.IMPL.appProfession() and turns it into UI pieces for an
 * IMicroProfessView: a guide list for the tabs and, for one chosen guide id, a footer view plus a
 * course list. getProfessionPage runs first and gives the view guide items whose ids are later
 * passed back to getProfessionSubPage. The item it prepends with id 100 selects the recommended
 * variant there. getProfessionSubPage requests the profession data again and fills a footer layout
 * with three or four nested RecyclerViews. It then chains a second request for that id's courses
 * and delivers the footer and course list together on the main thread, and errors from either step
 * reach the view as a message.
 */
package oblavio.com.education.ui.presenter

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.library.utils.ext.defPolicy2
import com.github.library.utils.ext.getSpanIndexForEnd
import com.github.library.utils.ext.getSpanIndexForStart
import com.github.library.utils.ext.parse
import com.github.library.utils.ext.show
import com.pelnerix.mvp_core.base.BasePresenter
import com.pelnerix.mvp_core.base.interfaces.IView
import com.yanyusong.y_divideritemdecoration.Y_Divider
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables

import oblavio.com.education.R
import oblavio.com.education.api.Api
import oblavio.com.education.api.exception.UoocTransformer
import oblavio.com.education.model.MicroProfessionCourseItem
import oblavio.com.education.model.MicroProfessionGuideItem
import oblavio.com.education.model.MicroProfessionItem
import oblavio.com.education.model.MicroProfessionTutorItem
import oblavio.com.education.ui.view.IMicroProfessView

/**
 * Holds no state of its own; each public method receives the target view as a parameter and passes
 * the presenter itself to defPolicy2 on every request.
 */
class MicroProfessPresenter : BasePresenter<IView>() {
    /**
     * Does no work when the view is created; loading starts only when a caller invokes
     * getProfessionPage or getProfessionSubPage.
     */
    override fun onViewCreated(view: IView, arguments: Bundle?, savedInstanceState: Bundle?) {
    }

    /**
     * Inflates the header with a null parent, so the returned view is detached and the caller must
     * add it somewhere; only the title TextView is filled.
     */
    fun getHeaderView(context: Context, title: String): View {
        return View.inflate(
            context,
            R.layout.fragment_micro_profession_nest_list_header,
            null
        ).apply {
            findViewById<TextView>(R.id.title).text = title
        }
    }

    fun getProfessionPage(iView: IMicroProfessView) {
        iView.apply {
            // The response passes through UoocTransformer and defPolicy2 first, and only what they
            // emit reaches the flatMap below.
            Api.IMPL.appProfession().compose(UoocTransformer()).defPolicy2(this@MicroProfessPresenter)
                .flatMap {
                    // Copies each college category into a guide item of id, icon and name, keeping
                    // server order; a null response, null data or null category list gives an
                    // empty list instead of an exception.
                    Observable.just(arrayListOf<MicroProfessionGuideItem>().apply {
                        it?.data?.college_cate_list?.forEach {
                            this.add(MicroProfessionGuideItem(it.id, it.icon, it.college_name))
                        }
                    }).flatMap {
                        // The check runs before the extra entry is added, so an empty server list
                        // becomes an error rather than a tab list holding only the recommended
                        // entry.
                        val flag = !it.isNullOrEmpty()
                        if (flag) {
                            // Prepends an entry with id 100 and a fixed title at index 0;
                            // getProfessionSubPage treats id 100 as the recommended page, so the
                            // two values must stay equal. Example: three categories from the
                            // server give four guide items, with this one first.
                            it.add(
                                0, MicroProfessionGuideItem(
                                    100,
                                    "",
                                    "推荐课程"
                                )
                            )
                            Observable.just(it)
                        } else {
                            // The error flows to the error consumer below, where parse extracts a
                            // message for showMessage.
                            Observable.error(IllegalArgumentException("暂无课程"))
                        }
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Runs on the main thread because of the observeOn above, so the view can
                    // update its widgets here.
                    setTabAndGuidView(it)
                }, {
                    // Only errorMsg is shown; errorCode is not used on this path.
                    it.parse { errorCode, errorMsg ->
                        showMessage(errorMsg)
                    }
                })
        }
    }

    /**
     * Builds the lower part of the page for one guide id: it requests the profession data again
     * for the footer sections, then requests that id's courses and emits both together.
     * Precondition: iView must be a Fragment with an attached activity, because the footer is
     * inflated from (iView as Fragment).activity and the cast throws otherwise.
     */
    fun getProfessionSubPage(iView: IMicroProfessView, id: Int) {
        // Matches the id given to the prepended guide entry in getProfessionPage; it turns on the
        // welfare grid and changes the course request's second argument from 500 to 6.
        val isRecommendCourse = id == 100
        iView.apply {
            Api.IMPL.appProfession().compose(UoocTransformer()).defPolicy2(this@MicroProfessPresenter)
                .flatMap {
                    // The footer is created inside the stream for each profession response, so
                    // every call builds a fresh view with new adapters and decorations; nothing is
                    // reused between calls.
                    val footerView = View.inflate(
                        (iView as Fragment).activity,
                        R.layout.fragment_micro_profession_nest_list_footer_type1,
                        null
                    ).apply {
                        // Only the recommended page shows the welfare block; the tutor,
                        // cooperation and student lists below are filled for every id.
                        if (isRecommendCourse) {
                            findViewById<View>(R.id.fuliContain).visibility =
                                View.VISIBLE
                            //福利
                            findViewById<RecyclerView>(R.id.flFuli).apply {
                                // Nested scrolling is switched off on each inner list, so it does
                                // not dispatch nested scroll events to the outer container.
                                isNestedScrollingEnabled = false
                                // The six welfare entries are fixed in code, with local mipmap
                                // images and text; none of them come from the response.
                                val list = arrayListOf<MicroProfessionItem>().apply {
                                    this.add(
                                        MicroProfessionItem(
                                            R.mipmap.ic_micro_profess_fuli_1,
                                            "福利1：包就业",
                                            "优课与众多知名互联网企业达成战略合作，超100家合作企业为学员预留入职名额，不再被实习、就业困扰。上岗一周轻松赚回学费。"
                                        )
                                    )
                                    this.add(
                                        MicroProfessionItem(
                                            R.mipmap.ic_micro_profess_fuli_2,
                                            "福利2：分期购",
                                            "优课与支付宝达成战略合作，开通大学生线下绿色购买通道。最高支持蚂蚁花呗12期分期付款，低至每天6.4元，投资自己，就业增值。"
                                        )
                                    )
                                    this.add(
                                        MicroProfessionItem(
                                            R.mipmap.ic_micro_profess_fuli_3,
                                            "福利3：1V1面试指导",
                                            "严格遵循一线互联网企业面试标准BAT高阶导师1对1真人面试实战演练，个人专属面试优化建议，全面提高面试实力。"
                                        )
                                    )
                                    this.add(
                                        MicroProfessionItem(
                                            R.mipmap.ic_micro_profess_fuli_4,
                                            "福利4：简历优化",
                                            "严格遵循一线互联网企业简历筛选标准BAT一线公司骨干电话沟通&点评，个人专属简历优化建议，全面提高简历通过率。"
                                        )
                                    )
                                    this.add(
                                        MicroProfessionItem(
                                            R.mipmap.ic_micro_profess_fuli_5,
                                            "福利5：大咖面对面",
                                            "优课定期组织各课程线下活动及讲座，邀请行业大咖现身说法，分享行业经验，职业规划、面试技巧。"
                                        )
                                    )
                                    this.add(
                                        MicroProfessionItem(
                                            R.mipmap.ic_micro_profess_fuli_6,
                                            "福利6：证书发放",
                                            "成绩合格颁发深圳大学创业学院证书，证书由深圳大学创业学院颁发，授权优课在线平台运营。与深圳大学同等证书一样获得企业认可。"
                                        )
                                    )
                                }
                                // Cell spacing: a side for which getSpanIndexForStart or
                                // getSpanIndexForEnd reports true gets 15, any other side gets
                                // 7.5. Two neighbouring cells therefore leave 7.5 + 7.5 = 15
                                // between them, equal to the outer margin, and every cell also
                                // gets a 15 bottom line.
                                this.addItemDecoration(object : Y_DividerItemDecoration(context) {
                                    override fun getDivider(itemPosition: Int): Y_Divider {
                                        // A new builder is created for every position on each
                                        // call, because the left and right widths depend on the
                                        // position.
                                        val builder = Y_DividerBuilder()
                                            .setLeftSideLine(
                                                true,
                                                0xFFFFFF,
                                                (if (getSpanIndexForStart(
                                                        this@apply,
                                                        itemPosition
                                                    )
                                                ) 15.0F
                                                else 7.5f),
                                                0.0F,
                                                0.0F
                                            )
                                            .setRightSideLine(
                                                true,
                                                0xFFFFFF,
                                                (if (getSpanIndexForEnd(
                                                        this@apply,
                                                        itemPosition
                                                    )
                                                ) 15.0F
                                                else 7.5f),
                                                0.0F,
                                                0.0F
                                            )
                                            .setBottomSideLine(
                                                true,
                                                0xFFFFFF,
                                                15.0f,
                                                0.0f,
                                                0.0f
                                            ).create()
                                        return builder
                                    }
                                })

                                // Two columns; the spacing rule above is applied per cell of this
                                // grid.
                                layoutManager = GridLayoutManager(context, 2)

                                // Binds each welfare item's image resource, title and description
                                // to the iv, title and des views of the item layout.
                                adapter = object :
                                    BaseQuickAdapter<MicroProfessionItem, BaseViewHolder>(
                                        R.layout.fragment_micro_profession_nest_list_footer_type1_item
                                    ) {
                                    override fun convert(
                                        helper: BaseViewHolder,
                                        item: MicroProfessionItem
                                    ) {
                                        helper.setImageResource(R.id.iv, item.src)
                                        helper.setText(R.id.title, item.title)
                                        helper.setText(R.id.des, item.des)
                                    }
                                }.apply {
                                    // setNewInstance gives the adapter this list as its data and
                                    // refreshes the grid.
                                    this.setNewInstance(list)
                                }
                            }
                        } else {
                            // GONE, not INVISIBLE, so the hidden welfare block takes up no space
                            // in the footer.
                            findViewById<View>(R.id.fuliContain).visibility =
                                View.GONE
                        }

                        // tutor
                        val datas = arrayListOf<MicroProfessionTutorItem>().apply {
                            // Each teacher becomes a tutor item of avatar, name, rank and intro; a
                            // null teacher list leaves this grid empty.
                            it?.data?.teacher_list?.forEach {
                                this.add(
                                    MicroProfessionTutorItem(
                                        it.avatar,
                                        it.name,
                                        it.rank,
                                        it.intro
                                    )
                                )
                            }
                        }
                        findViewById<RecyclerView>(R.id.tutorRv).apply {
                            isNestedScrollingEnabled = false
                            this.addItemDecoration(object :
                                Y_DividerItemDecoration(context) {
                                // Top spacing by row in a two-row horizontal grid. With the
                                // default span lookup the span index is position % 2, so positions
                                // 0, 2 and 4 get no top line and positions 1, 3 and 5 get 10. The
                                // cast holds only because the layout manager assigned below is a
                                // GridLayoutManager, and dividers are requested after that
                                // assignment.
                                override fun getDivider(itemPosition: Int): Y_Divider {
                                    val spanIndex =
                                        (this@apply.layoutManager as GridLayoutManager).spanSizeLookup.getSpanIndex(
                                            itemPosition,
                                            2
                                        )
                                    val builder = Y_DividerBuilder()
                                        .setTopSideLine(
                                            true,
                                            0xFFFFFF,
                                            if (spanIndex == 0) 0F else 10f,
                                            0.0f,
                                            0.0f
                                        ).create()
                                    return builder
                                }
                            })
                            // HORIZONTAL with span count 2: items fill two rows, column by column,
                            // and the list scrolls sideways.
                            layoutManager = GridLayoutManager(
                                context,
                                2,
                                GridLayoutManager.HORIZONTAL,
                                false
                            )

                            adapter = object :
                                BaseQuickAdapter<MicroProfessionTutorItem, BaseViewHolder>(
                                    R.layout.fragment_micro_profession_nest_tutor_item
                                ) {
                                override fun convert(
                                    helper: BaseViewHolder,
                                    item: MicroProfessionTutorItem
                                ) {
                                    // Passes the avatar and the pair 60, 60 to the show extension
                                    // for the image view.
                                    helper.getView<ImageView>(R.id.iv)
                                        .show(item.head, arrayOf(60F, 60F))
                                    helper.setText(R.id.name, item.name)
                                    helper.setText(R.id.rank, item.rank)
                                    helper.setText(R.id.des, item.des)
                                    // Forces each tutor card to 75% of the screen width; for
                                    // example a 1080-pixel screen gives 810 pixels. The cast to
                                    // GridLayoutManager.LayoutParams depends on this list using a
                                    // GridLayoutManager.
                                    helper.itemView.apply {
                                        layoutParams =
                                            (this.layoutParams as GridLayoutManager.LayoutParams).apply {
                                                this.width = (ScreenUtils.getScreenWidth()*0.75).toInt()
                                            }
                                    }
                                }
                            }.apply {
                                // setNewInstance gives the adapter the tutor list as its data and
                                // refreshes it.
                                setNewInstance(datas)
                            }
                        }

                        //产学合作
                        val coorDatas = arrayListOf<Any>().apply {
                            // Collects only the company logos; the list is typed Any because each
                            // value goes straight to the show extension.
                            it?.data?.company_list?.forEach {
                                this.add(it.logo)
                            }
                        }
                        findViewById<RecyclerView>(R.id.cooperationRv).apply {
                            isNestedScrollingEnabled = false
                            // Same start, end and inner spacing rule as the welfare grid. In a row
                            // of four where the helpers mark the first and last cells, the outer
                            // sides get 15 and each inner boundary gets 7.5 + 7.5 = 15.
                            this.addItemDecoration(object :
                                Y_DividerItemDecoration(context) {
                                override fun getDivider(itemPosition: Int): Y_Divider {
                                    val builder = Y_DividerBuilder()
                                        .setLeftSideLine(
                                            true,
                                            0xFFFFFF,
                                            (if (getSpanIndexForStart(
                                                    this@apply,
                                                    itemPosition
                                                )
                                            ) 15.0F
                                            else 7.5f),
                                            0.0F,
                                            0.0F
                                        )
                                        .setRightSideLine(
                                            true,
                                            0xFFFFFF,
                                            (if (getSpanIndexForEnd(
                                                    this@apply,
                                                    itemPosition
                                                )
                                            ) 15.0F
                                            else 7.5f),
                                            0.0F,
                                            0.0F
                                        )
                                        .setBottomSideLine(
                                            true,
                                            0xFFFFFF,
                                            15.0f,
                                            0.0f,
                                            0.0f
                                        ).create()
                                    return builder
                                }
                            })
                            // Four columns for the logo grid.
                            layoutManager = GridLayoutManager(context, 4)

                            adapter = object :
                                BaseQuickAdapter<Any, BaseViewHolder>(
                                    R.layout.fragment_micro_profession_nest_coor_item
                                ) {


                                override fun convert(
                                    helper: BaseViewHolder,
                                    item: Any
                                ) {
                                    // Passes each logo and the pair 83, 42 to show.
                                    helper.getView<ImageView>(R.id.iv)
                                        .show(item, arrayOf(83F, 42F))
                                }
                            }.apply {
                                setNewInstance(coorDatas)
                            }
                        }

                        //学生列表
                        val studentDatas = arrayListOf<MicroProfessionTutorItem>().apply {
                            // Students reuse the tutor item type: the rank slot holds company name
                            // and job title joined by a space, and the description slot holds the
                            // student's introduction.
                            it?.data?.student_list?.forEach {
                                this.add(
                                    MicroProfessionTutorItem(
                                        it.avatar,
                                        it.name,
                                        "${it.company_name} ${it.job_title}",
                                        it.introduce
                                    )
                                )
                            }
                        }
                        findViewById<RecyclerView>(R.id.studentRv).apply {
                            isNestedScrollingEnabled = false
                            this.addItemDecoration(object :
                                Y_DividerItemDecoration(context) {
                                // Fixed 15 on the left, right and bottom of every row, since this
                                // single-column list has no inner column boundaries.
                                override fun getDivider(itemPosition: Int): Y_Divider {
                                    val builder = Y_DividerBuilder()
                                        .setLeftSideLine(
                                            true,
                                            0xFFFFFF,
                                            (    15.0F),
                                            0.0F,
                                            0.0F
                                        )
                                        .setRightSideLine(
                                            true,
                                            0xFFFFFF,
                                            15.0F,
                                            0.0F,
                                            0.0F
                                        )
                                        .setBottomSideLine(
                                            true,
                                            0xFFFFFF,
                                            15.0f,
                                            0.0f,
                                            0.0f
                                        ).create()
                                    return builder
                                }
                            })
                            // Plain vertical list, one student per row.
                            layoutManager = LinearLayoutManager(context)

                            adapter = object :
                                BaseQuickAdapter<MicroProfessionTutorItem, BaseViewHolder>(
                                    R.layout.fragment_micro_profession_nest_student_item
                                ) {
                                // Binds the avatar through show with 60, 60, then the name, the
                                // combined company and job text, and the introduction.
                                override fun convert(
                                    helper: BaseViewHolder,
                                    item: MicroProfessionTutorItem
                                ) {
                                    helper.getView<ImageView>(R.id.iv)
                                        .show(item.head, arrayOf(60F, 60F))
                                    helper.setText(R.id.name, item.name)
                                    helper.setText(R.id.rank, item.rank)
                                    helper.setText(R.id.des, item.des)
                                }
                            }.apply {
                                // setNewInstance gives the adapter the student list as its data
                                // and refreshes it.
                                setNewInstance(studentDatas)
                            }
                        }
                    }
                    // The course request is subscribed only after the footer has been fully built.
                    // combineLatest pairs its response with the footer; since Observable.just
                    // emits once, each course response yields exactly one Pair of response and
                    // footer.
                    Observables.combineLatest(
                        Api.IMPL.collegeCourseList(
                            id,
                            if (isRecommendCourse) 6 else 500
                        ).defPolicy2(this@MicroProfessPresenter),
                        Observable.just(footerView)
                    )
                }
                .flatMap {
                    // Maps the course response to items while carrying the footer along as the
                    // second value of the pair.
                    Observables.combineLatest(
                        Observable.just(arrayListOf<MicroProfessionCourseItem>().apply {
                            // A null response body or course list gives an empty list and still
                            // reaches the view, unlike getProfessionPage, which turns an empty
                            // list into an error.
                            it.first.data?.data?.forEach {
                                // A null url is replaced by an empty string; the other fields are
                                // copied as they come.
                                this.add(
                                    MicroProfessionCourseItem(
                                        it.id,
                                        it.url ?: "",
                                        it.cover_img,
                                        it.name,
                                        it.teaching_objective
                                    )
                                )
                            }
                        }),
                        Observable.just(it.second)
                    )
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // On the main thread, hands the footer to the view first, then the course list
                    // with false as the second argument.
                    setFooterView(it.second)
                    setData(it.first, false)
                }, {
                    // Both errorCode and errorMsg go to the view through setMessage. This also
                    // covers exceptions thrown inside the flatMap blocks, such as a failed
                    // Fragment cast, because RxJava routes them to this consumer.
                    it.parse { errorCode, errorMsg ->
                        setMessage(errorCode, errorMsg)
                    }
                })
        }
    }
}
