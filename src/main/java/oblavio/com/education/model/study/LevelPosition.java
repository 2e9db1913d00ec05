package oblavio.com.education.model.study;

/**
 * Where a node of the course or exam tree stands among its siblings: the first one hides the line
 * above it, the last one the line below it. Set by the presenter that builds the tree.
 */
public class LevelPosition {
    private boolean firstPosition;
    private boolean lastPosition;
    /** The row's place in the list as last drawn (the binders set it on each bind). */
    private int position;

    public boolean isFirstPosition() {
        return firstPosition;
    }

    public void setFirstPosition(boolean firstPosition) {
        this.firstPosition = firstPosition;
    }

    public boolean isLastPosition() {
        return lastPosition;
    }

    public void setLastPosition(boolean lastPosition) {
        this.lastPosition = lastPosition;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
