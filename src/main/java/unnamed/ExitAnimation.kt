package unnamed

/**
 * How a menu goes out; getExitAnimation turns each into a Compose ExitTransition.
 */
enum class ExitAnimation {
    FadeOut,
    SlideOut,
    SlideOutHorizontally,
    SlideOutVertically,
    ScaleOut,
    ShrinkOut,
    ShrinkHorizontally,
    ShrinkVertically,
    SharedAxisXBackward,
    SharedAxisYBackward,
    SharedAxisZBackward,
    ElevationScale,
}
