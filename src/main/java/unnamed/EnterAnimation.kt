package unnamed

/**
 * How a menu comes in; getEnterAnimation turns each into a Compose EnterTransition.
 */
enum class EnterAnimation {
    FadeIn,
    SlideIn,
    SlideInHorizontally,
    SlideInVertically,
    ScaleIn,
    ExpandIn,
    ExpandHorizontally,
    ExpandVertically,
    SharedAxisXForward,
    SharedAxisYForward,
    SharedAxisZForward,
    ElevationScale,
}
