/*
 * Builds a routed screen where the user uploads an image of a student ID card, reads shooting tips
 * next to a sample, and submits the card for certification. modelContent lays out the page. IDCard
 * draws a dashed frame; clicking it opens the "gallery" route, and the picked file goes to the
 * view model's uploadImage. The frame shows an upload icon while the model's imageCard value is
 * empty and the image otherwise. Submitting sets a local showPop flag, which opens a confirmation
 * dialog listing the model's school, college, major, student ID and name. Confirming calls
 * submitCertification, first going through "certification_other_account" when
 * needCompleteAccountInfo() is true, and then shows an alert that leads to the
 * "certification_result" route.
 */
package org.zennevex.compose.ui.screen

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dokar.sonner.Toaster
import com.dokar.sonner.ToasterState
import com.zennevex.annotation.BasicParams
import com.zennevex.annotation.Route
import com.zennevex.annotation.ScreenResult
import java.io.File
import org.jetbrains.compose.resources.painterResource
import org.zennevex.compose.alias.Coil
import org.zennevex.compose.base.getPlatform
import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.resources.Res
import org.zennevex.compose.resources.ic_auth_sample
import org.zennevex.compose.resources.ic_card_upload
import org.zennevex.compose.ui.LocalAlertDialog
import org.zennevex.compose.ui.LocalProgressiveLoadingDialog
import org.zennevex.compose.ui.ProgressState
import org.zennevex.compose.utils.DialogPropertiesImpl
import org.zennevex.compose.utils.LocalToaster
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.PaddinglessDialog
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.utils.showToast
import org.zennevex.compose.viewModel.CertificationIDCardViewModel

/**
 * Registered under the "certification_id_card" route string, and CertificationIDCardViewModel is
 * the type of the model parameter that modelContent receives.
 */
@Route(path = "certification_id_card")
class CertificationIDCardScreen : BasicScreen<CertificationIDCardViewModel>() {

	/**
	 * Fills the card box with two stacked layers: a Canvas that draws the frame, and a clickable
	 * Column holding the preview or placeholder. The Canvas comes first, so the Column is drawn on
	 * top of it. All sizes arrive as pixels already converted from dp by IDCard, so no density
	 * math happens here.
	 */
	@Composable
	private fun BoxWithConstraintsScope.buildIDCardContent(
		dashLength:Float,
		gapLength:Float,
		cornerRadiusPx:Float,
		strokeWidthPx:Float,
		navigate: Navigator,
		model:CertificationIDCardViewModel
	) {
		// Both states are read here during composition because openGalleryForImage runs from a
		// click lambda, where CompositionLocal values cannot be read.
		val progressState = LocalProgressiveLoadingDialog.current
		val toasterState = LocalToaster.current

		// On/off pattern for the dashed edges. At density 2 it is [20f, 10f]: 20 px of line, then
		// 10 px of gap, repeating.
		val dashIntervals = floatArrayOf(dashLength, gapLength)
		Canvas(Modifier.fillMaxSize()) {
			drawDashedCorners(
				dashIntervals,
				cornerRadiusPx,
				strokeWidthPx
			)
		}

		// matchParentSize sizes the Column to the box without affecting the box's own size, which
		// comes from the aspect ratio set in IDCard. The 2.dp inset equals the 2.dp stroke width,
		// keeping the content inside the frame lines.
		Column(
			modifier = Modifier
				.matchParentSize()
				.padding(2.dp)
				.rippleClickable{
					// A tap opens the gallery whether or not an image is already shown, so the
					// user can pick again.
					openGalleryForImage(
						navigate,
						progressState,
						toasterState,
						model
					)
				},
			verticalArrangement = Arrangement.Center,
			horizontalAlignment = Alignment.CenterHorizontally
		) {
			// Any non-empty imageCard value goes straight to Coil as its source, and the 20.dp
			// clip matches the frame's corner radius.
			if (model.imageCard.value.isNotEmpty()){
				Coil(
					Modifier
						.fillMaxSize()
						.clip(RoundedCornerShape(20.dp)),
					model.imageCard.value,
				)
			} else {
				// Placeholder shown while imageCard is empty; the 5.dp start padding shifts the
				// icon slightly right inside its 60.dp square.
				Image(
					painterResource(Res.drawable.ic_card_upload),
					contentDescription = null,
					modifier = Modifier.padding(start = 5.dp).size(60.dp)
				)

				Spacer(Modifier.height(3.dp))
				Text("上传证件", color = Color(0xff91969f), fontSize = 12.sp)
			}
		}
	}

	// Dashed edges between the corners, solid arcs on the four corners
	private fun DrawScope.drawDashedCorners(

		dashIntervals:FloatArray,
		cornerRadiusPx:Float,
		strokeWidthPx:Float
	) {
		// One PathEffect with phase 0 is shared by all four edges, so each edge begins with a full
		// dash at its start point.
		val dashPrimary = PathEffect.dashPathEffect(dashIntervals, 0f)
		val width = size.width
		val height = size.height
		// Each straight edge stops cornerRadiusPx short of both ends so it meets the corner arcs
		// instead of overlapping them. With a 40 px radius on a 600 px wide card, the top edge
		// runs from x = 40 to x = 560. The lines sit on the bounds, so half of each stroke lies
		// outside the canvas and is cut by the clip set in IDCard.
		drawLine(
			color = Color(0xfff8fafb),
			start = Offset(cornerRadiusPx, 0f),
			end = Offset(
				width - cornerRadiusPx,
				0f
			),
			strokeWidth = strokeWidthPx,pathEffect = dashPrimary)
		drawLine(
			color = Color(0xfff8fafb),
			start = Offset(
				cornerRadiusPx,
				height
			),
			end = Offset(
				width - cornerRadiusPx,
				height
			),
			strokeWidth = strokeWidthPx,pathEffect = dashPrimary)

		// The vertical edges mirror the horizontal ones, spanning y = cornerRadiusPx to height −
		// cornerRadiusPx at x = 0 and x = width.
		drawLine(
			color = Color(0xfff8fafb),
			start = Offset(0f, cornerRadiusPx),
			end = Offset(
				0f,
				height - cornerRadiusPx
			),
			strokeWidth = strokeWidthPx,pathEffect = dashPrimary)

		drawLine(
			color = Color(0xfff8fafb),
			start = Offset(
				width,
				cornerRadiusPx
			),
			end = Offset(
				width,
				height - cornerRadiusPx
			),
			strokeWidth = strokeWidthPx,pathEffect = dashPrimary)

		// Compose measures arc angles clockwise from 3 o'clock, so 180° to 270° traces the
		// top-left quarter. Each arc's bounding square is 2 × cornerRadiusPx wide and touches both
		// edges of its corner, so the arc ends exactly where the dashed lines stop: (0, 40) and
		// (40, 0) for a 40 px radius.
		drawArc(
			color = Color(0xff006fff),
			startAngle = 180f,
			sweepAngle = 90f,
			useCenter = false,
			topLeft = Offset(0f, 0f),
			size = Size(
				cornerRadiusPx * 2,
				cornerRadiusPx * 2
			),
			style = Stroke(width = strokeWidthPx)
		)
		// 270° to 360° is the top-right quarter, and its square is pulled in from the right edge
		// by twice the radius.
		drawArc(
			color = Color(0xff006fff),
			startAngle = 270f,
			sweepAngle = 90f,
			useCenter = false,
			topLeft = Offset(
				width - cornerRadiusPx * 2,
				0f
			),
			size = Size(
				cornerRadiusPx * 2,
				cornerRadiusPx * 2
			),
			style = Stroke(width = strokeWidthPx)
		)
		// 90° to 180° is the bottom-left quarter, and its square is raised from the bottom edge by
		// twice the radius.
		drawArc(
			color = Color(0xff006fff),
			startAngle = 90f,
			sweepAngle = 90f,
			useCenter = false,
			topLeft = Offset(
				0f,
				height - cornerRadiusPx * 2
			),
			size = Size(
				cornerRadiusPx * 2,
				cornerRadiusPx * 2
			),
			style = Stroke(width = strokeWidthPx)
		)
		// 0° to 90° is the bottom-right quarter, with its square in the bottom-right corner of the
		// canvas.
		drawArc(
			color = Color(0xff006fff),
			startAngle = 0f,
			sweepAngle = 90f,
			useCenter = false,
			topLeft = Offset(
				width - cornerRadiusPx * 2,
				height - cornerRadiusPx * 2
			),
			size = Size(
				cornerRadiusPx * 2,
				cornerRadiusPx * 2
			),
			style = Stroke(width = strokeWidthPx)
		)

	}

	/**
	 * Pushes the "gallery" route and handles its result in the callback. The states are passed in
	 * because this plain function runs from a click handler.
	 */
	private fun openGalleryForImage(
		navigate: Navigator,
		progressState: ProgressState,
		toasterState: ToasterState,
		model: CertificationIDCardViewModel
	) {
		navigate.pushForResult(
			"gallery"
		) { res ->
			if (res is ScreenResult.GalleryResult) {
				// Only the first picked path is used. An empty list yields null, which ends with a
				// toast instead of an upload.
				val file = res.files.map { File(it) }.firstOrNull()
					?: return@pushForResult toasterState.showToast("未选择图片")

				// The loading dialog is shown before uploadImage is called, and the same
				// progressState and toasterState are handed to it.
				progressState.show("图片发送中")
				model.uploadImage(file, progressState, toasterState)
				return@pushForResult
			} else if (res is ScreenResult.Cancel) {
				return@pushForResult toasterState.showToast("未选择图片")
			}

		}
	}

	/**
	 * Converts the frame measurements from dp to px with the given density and hosts the card. At
	 * density 3 the radius is 60 px, the stroke 6 px, and the dashes 30 px with 15 px gaps.
	 */
	@Composable
	fun IDCard(
		density: Density,
		model: CertificationIDCardViewModel,
		navigate: Navigator
	) {
		val cornerRadius = with(density) { 20.dp.toPx() }

		val strokeWidthPx = with(density) { 2.dp.toPx() }

		val dashLength = with(density) { 10.dp.toPx() }
		val gapLength = with(density) { 5.dp.toPx() }
		BoxWithConstraints(
			modifier = Modifier
				.padding(horizontal = 20.dp)
				.fillMaxWidth()
				.aspectRatio(2.133758f)
				.clip(RoundedCornerShape(with(density) { cornerRadius.toDp() }))
		) {
			buildIDCardContent(
				dashLength,
				gapLength,
				cornerRadius,
				strokeWidthPx,
				navigate,
				model
			)
		}
	}

	/**
	 * Static sample card: the sample drawable fills a box with its own aspect ratio, and a "样例"
	 * label is centered over it.
	 */
	@Composable
	fun IDCardSample(
		density: Density
	) {
		Box(
			modifier = Modifier
				.padding(horizontal = 20.dp)
				.fillMaxWidth()
				.aspectRatio(1.7091837f)
				.background(
					Color(0xfff8fafb),
					RoundedCornerShape(12.dp)
				)

				.clip(RoundedCornerShape(12.dp)),
			contentAlignment = Alignment.Center
		) {

			Image(
				painter = painterResource(Res.drawable.ic_auth_sample),
				contentDescription = null,
				modifier = Modifier.fillMaxSize()
			)

			// The label paints two translucent backgrounds in the same 12.dp shape before its
			// padding, so the padding becomes space inside the colored pill.
			Text(
				"样例",
				modifier = Modifier
					.background(
						Color(0x80000000),
						RoundedCornerShape(12.dp)
					)
					.background(
						Color.White.copy(alpha = 0.3f),
						RoundedCornerShape(12.0.dp)
					)
					.clip(RoundedCornerShape(12.0.dp))
					.padding(horizontal = 15.dp, vertical = 8.dp),
				color = Color.White,
				fontSize = 12.sp,
			)
		}
	}


	/**
	 * Screen body. showPop controls the confirmation dialog, and anim follows showPop between 0
	 * and 1 over 300 ms.
	 */
	@Composable
	override fun modelContent(
		model: CertificationIDCardViewModel,
		navigate: Navigator,
		topSpacing: Dp
	) {
		val (showPop, setShowPop) = remember { mutableStateOf(false) }
		// The dialog is composed while anim > 0. After showPop turns false, the dialog stays for
		// up to the 300 ms anim needs to return to 0; on opening, it appears on the first frame
		// anim leaves 0.
		val anim by animateFloatAsState(if(showPop) 1f else 0f, tween(300))
		// Density is read once here and passed to IDCard, IDCardSample and the dialog's height
		// cap.
		val density = LocalDensity.current
		Box(
			modifier = Modifier.padding(top = topSpacing).fillMaxSize()
		) {
			Column(
				verticalArrangement = Arrangement.Top,
				horizontalAlignment = Alignment.Start
			) {

				Spacer(Modifier.size(20.dp))

				IDCard(density, model, navigate)

				Spacer(Modifier.size(20.dp))
				Text(
					text = buildAnnotatedString {
						append("1.请在光线充足的条件下拍照，保持证件平整\n")
						append("2.请保证姓名，学号，学校，学院，专业清晰可见\n")
						append("3.没有学生证的同学可使用学生卡代替\n")
						append("4.请仔细核对贴近样例拍摄效果，有助于更快通过审核")
					},
					modifier = Modifier.padding(horizontal = 20.dp),
					color = Color.Black,
					fontSize = 12.sp,
				)

				Spacer(Modifier.size(32.dp))

				IDCardSample(density)

				// As a weighted child, this spacer takes all leftover height in the Column,
				// pushing the submit button toward the bottom.
				Spacer(Modifier.weight(1f))


				val toasterState = LocalToaster.current
				// Submit only opens the dialog; nothing is sent until the dialog's confirm is
				// tapped. With no image, a toast is shown and the dialog stays closed.
				Button(
					onClick = {
						if(model.imageCard.value.isEmpty()) {
							return@Button toasterState.showToast("请上传认证证件照片")
						}
						setShowPop(true)
					},
					modifier = Modifier
						.padding(horizontal = 20.dp)
						.fillMaxWidth()
						.height(44.dp),
					shape = RoundedCornerShape(22.dp),
					colors = ButtonDefaults.buttonColors(
						containerColor = Color(0xff006fff),
						contentColor = Color.White
					),
					contentPadding = PaddingValues(0.dp)
				) {
					Text("提交")
				}

				// Spacing equal to the platform's navigation bar height, plus 20.dp, keeps the
				// button clear of the system bar.
				Spacer(
					modifier = Modifier
						.padding(top = 20.dp)
						.height(getPlatform().navigationBarHeight)
				)
			}

			if(anim > 0f) {
				// Visibility here depends on anim alone; Cancel and a successful submit close the
				// dialog by setting showPop to false.
				PaddinglessDialog(
					{},
					DialogPropertiesImpl(true, true, true, true)
				) {
					// The toaster state is provided again inside the dialog content, and a Toaster
					// bound to it ends this block, so toasts raised from the dialog are drawn
					// inside it, centered, with a close button.
					val toasterState = LocalToaster.current
					val progressState = LocalProgressiveLoadingDialog.current
					val alertState = LocalAlertDialog.current
					CompositionLocalProvider(LocalToaster provides toasterState) {
						Column(
							modifier = Modifier
								.padding(horizontal = 38.dp)
								.fillMaxWidth()
								.wrapContentHeight()
								.requiredHeightIn(max = with(density) { getPlatform().screenSize().height.toDp() } * .7f)
								.background(Color.White, RoundedCornerShape(8.dp))
								.clip(RoundedCornerShape(8.dp)),
							horizontalAlignment = Alignment.CenterHorizontally,
							verticalArrangement = Arrangement.Top
						) {

							Spacer(Modifier.height(32.dp))
							Text(text = "请仔细核对身份信息", color = Color(0xff000000), fontSize = 16.sp, fontWeight = FontWeight.Medium)
							Spacer(Modifier.height(25.dp))

							/**
							 *	学校：XXXXXXX
							 *	学院：XXXXXXX
							 *	专业：XXXXXXX
							 *	学号：XXXXXXX
							 *	姓名：XXXXXXX
							 */

							Box(
								modifier = Modifier
									.padding(horizontal = 30.dp)
									.fillMaxWidth()
									.wrapContentHeight(),
								contentAlignment = Alignment.TopStart
							) {

								val style = SpanStyle(color = Color(0xfff63642), fontSize = 12.sp, fontWeight = FontWeight.Normal)
								Text(
									text = buildAnnotatedString {
										// Each of the five fields is read with .value.value during
										// composition and followed by a newline.
										append("学校：" + model.schoolName.value.value + "\n")
										append("学院：" + model.collegeName.value.value + "\n")
										append("专业：" + model.majorName.value.value + "\n")
										append("学号：" + model.studentId.value.value + "\n")
										append("姓名：" + model.studentName.value.value + "\n")

										// The closing line uses the red 12.sp style and warns that
										// the information cannot be changed after confirming.
										withStyle(style) {
											append("*请认真核对您的信息，确认后无法修改！")
										}
									},
									color = Color(0xff000000),
									fontSize = 14.sp,
									lineHeight = 32.sp,
								)
							}

							Spacer(Modifier.height(32.dp))
							HorizontalDivider(Modifier.fillMaxWidth(), 1.dp, Color(0xfff3f4f6))

							Row (
								modifier = Modifier.height(48.5.dp),
								horizontalArrangement = Arrangement.Start,
								verticalAlignment = Alignment.Top
							){
								Box(
									modifier = Modifier.weight(1f).fillMaxHeight()
										.rippleClickable {
											// Cancel only sets showPop to false; the dialog then
											// fades out with anim.
											setShowPop(false)
										},
									contentAlignment = Alignment.Center
								) {
									Text("取消", color = Color(0xff999999), fontSize = 16.sp)
								}
								VerticalDivider(Modifier.fillMaxHeight(), 1.dp, Color(0xfff3f4f6))
								Box(
									modifier = Modifier.weight(1f).fillMaxHeight()
										.rippleClickable {

											// Image presence is checked again at confirm time,
											// with the same toast as the submit button.
											if(model.imageCard.value.isEmpty()) {
												return@rippleClickable toasterState.showToast("请上传认证证件照片")
											}

											// 确认 如果需要发送邮箱验证码
											if(model.needCompleteAccountInfo()){
												navigate.pushForResult(
												"certification_other_account",
													BasicParams.of("isMail" to model.isMailShouldAttach)
												) { result ->
													if (result is ScreenResult.Data) {

														// The result data is destructured as a Triple of
														// code, account and a mail flag, and only code and
														// account are passed on. A result that is not
														// ScreenResult.Data ends without submitting and
														// leaves the dialog open.
														val (code, account, isMail) = result.data as Triple<String, String, Boolean>

														// The trailing lambda closes the dialog and shows an
														// alert that touches outside cannot cancel. Its
														// callback navigates only when called with true,
														// using popToAndNavigate from "tab" to
														// "certification_result" with authStatus 30.
														model.submitCertification(
															toasterState,
															progressState,
															code,
															account
														) {
															setShowPop(false)

															alertState
																.show(
																	message = "您的认证信息已提交，请耐心等待。认证成功后将第一时间在消息通道通知您。",
																	cancelWhenTouchOutside = false,
																	callback = {
																		if (it) {
																			navigate.popToAndNavigate(
																				"tab",
																				"certification_result",
																				BasicParams.of("authStatus" to 30)
																			)
																		}
																	},
																	confirmButtonConfig = {
																		it.text = "确定"
																		it.fontSize = 16.sp
																		it.textColor = Color(0xff006fff)
																	},
																	minWidthRatio = .8f,
																	useTitle = false
																)
														}
													}
												}
											} else {

												// Same flow without code and account when no extra
												// account info is needed; the alert and navigation
												// match the other branch.
												model.submitCertification(
													toasterState,
													progressState
												) {
													setShowPop(false)

													alertState
														.show(
															message = "您的认证信息已提交，请耐心等待。认证成功后将第一时间在消息通道通知您。",
															cancelWhenTouchOutside = false,
															callback = {
																if (it) {
																	navigate.popToAndNavigate(
																		"tab",
																		"certification_result",
																		BasicParams.of("authStatus" to 30)
																	)
																}
															},
															confirmButtonConfig = {
																it.text = "确定"
																it.fontSize = 16.sp
																it.textColor = Color(0xff006fff)
															},
															minWidthRatio = .8f,
															useTitle = false
														)

												}

											}

										},
									contentAlignment = Alignment.Center
								) {
									Text("确认", color = Color(0xff006fff), fontSize = 16.sp)
								}
							}
						}
					}

					// Placed after the Column inside the dialog so it draws over the dialog's
					// content.
					Toaster (
						state = toasterState,
						showCloseButton = true,
						alignment = Alignment.Center
					)
				}
			}
		}
	}
}
