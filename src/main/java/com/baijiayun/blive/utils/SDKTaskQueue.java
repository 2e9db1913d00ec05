/*
 * Runs tasks one at a time, in list order, from a doubly-linked list that hangs off a sentinel
 * header item. A cursor, pointTaskItem, marks the task being run: start moves it forward and calls
 * run(). The task later reports back through setResult, setError or setCancel, each of which ends
 * in advanceQueue. That method notifies listeners, asks the queue listener whether to pause, and
 * then runs the next item. When the cursor steps past the last item the queue becomes Completed;
 * stop unlinks every item and returns the queue to Initial.
 */
package com.baijiayun.blive.utils;

import com.baijiayun.blive.context.BLiveError;

public class SDKTaskQueue {

    public enum TaskQueueState {
        Initial,
        Started,
        Paused,
        Completed
    }

    /**
     * Both static helpers end in advanceQueue, so cancelling the cursor task advances the queue
     * exactly as a completion does.
     */
    public static void completeTask(SDKTaskQueue queue, TaskItem item) {
        queue.advanceQueue(item);
    }

    public static void cancelTask(SDKTaskQueue queue, TaskItem item) {
        queue.handleTaskCompleted(item);
    }

    /**
     * Sentinel that is never run: its next is the first real task, and getIndexOfTask counts it as
     * index 0.
     */
    public TaskItem<Object> headerItem;
    /**
     * Points at the header before start, at the running task while Started, and becomes null once
     * runTask(null) finishes the queue.
     */
    public TaskItem pointTaskItem;
    /**
     * Counts every add since the last stop; nothing else decrements it.
     */
    public int taskCount = 0;
    public TaskQueueState state = TaskQueueState.Initial;
    /**
     * Set when pause() is called while a task is running, so that task's completion stops the
     * queue instead of advancing it.
     */
    private boolean pausedTaskRunning = false;

    public BTaskQueueListener listener;

    public SDKTaskQueue(BTaskQueueListener listener) {
        headerItem = new TaskItem<Object>(null) {
            @Override
            public String getTaskName() {
                return "Header of taskQueue";
            }

            @Override
            public void run() {

            }
        };
        this.listener = listener;
        pointTaskItem = headerItem;
    }

    /**
     * onTaskQueueShouldStart fires only from start() in Initial state, onTaskQueueFinished when
     * the cursor runs off the end, and areYouNeedPauseTheTaskQueue after each completion of the
     * cursor task, where true leaves the queue Paused.
     */
    public interface BTaskQueueListener {
        void onTaskQueueShouldStart(SDKTaskQueue queue);

        void onTaskQueueFinished(SDKTaskQueue queue);

        boolean areYouNeedPauseTheTaskQueue(SDKTaskQueue queue, TaskItem item);
    }

    public interface BTaskItemListener {
        void onTaskShouldRun(TaskItem item);

        void onTaskCompleted(TaskItem item);
    }

    public <T> void addTaskItem(TaskItem<T> item) {
        if (state != TaskQueueState.Initial && state != TaskQueueState.Paused) {
            throw new IllegalStateException("Cannot add task item while state is not initial");
        } else if (TaskItem.queueOf(item) != null && TaskItem.queueOf(item) != this) {
            throw new IllegalArgumentException("item has parent.");
        }
        //在当前指针之后插入新任务，初始状态下将指针移到新任务
        TaskItem oldNext = TaskItem.nextOf(pointTaskItem);
        TaskItem.assignNext(pointTaskItem, item);
        TaskItem.assignPrevious(item, pointTaskItem);
        TaskItem.assignNext(item, oldNext);
        if (oldNext != null) {
            TaskItem.assignPrevious(oldNext, item);
        }
        TaskItem.assignQueue(item, this);
        // Because the cursor follows each new item in Initial state, repeated adds keep their
        // order: adding A then B gives header, A, B, and start() later resets the cursor to the
        // header. In Paused state the cursor stays put, so the new item runs right after the
        // current one.
        if (state == TaskQueueState.Initial) {
            pointTaskItem = item;
        }
        taskCount++;
    }

    public <T> void appendTaskItemAtTailDuringProcessing(TaskItem<T> item) {
        if (state != TaskQueueState.Initial && state != TaskQueueState.Paused && state != TaskQueueState.Started) {
            throw new IllegalStateException("Cannot add task item while state is not initial");
        } else if (TaskItem.queueOf(item) != null && TaskItem.queueOf(item) != this) {
            throw new IllegalArgumentException("item has parent.");
        }
        //从尾部追加新任务，指针不移动
        TaskItem current = pointTaskItem;
        // Walks from the cursor rather than the header, since the tail lies at or after it.
        while (TaskItem.nextOf(current) != null) {
            current = TaskItem.nextOf(current);//找到最后一个任务
        }
        TaskItem.assignNext(current, item);
        TaskItem.assignPrevious(item, current);
        TaskItem.assignQueue(item, this);
        taskCount++;
    }

    public final void runTask(TaskItem item) {
        // A null item means the cursor has passed the last task; this is the only place where
        // state becomes Completed.
        if (item == null) {
            state = TaskQueueState.Completed;
            if (listener != null) {
                listener.onTaskQueueFinished(this);
            }
        } else {
            if (TaskItem.listenerOf(item) != null) {
                TaskItem.listenerOf(item).onTaskShouldRun(item);
            }
            try {
                item.run();
            } catch (Exception e) {
                BLiveLogger.e(e);//after invoke run() no more action...
            }
        }
    }

    public final void handleTaskCompleted(TaskItem item) {
        advanceQueue(item);
    }

    //推进队列
    public final void advanceQueue(TaskItem item) {
        //检查当前指向的task 不是完成的asynItem那么就返回
        if (pointTaskItem != item) {
            return;//说明当前任务不是指向的那个异步task
        }
        // The mark is read and cleared before the callbacks, so a pause requested during this task
        // takes effect once: the queue goes Paused, and a later resume() calls start(), which runs
        // the next task.
        boolean pausedWhileRunning = pausedTaskRunning;
        pausedTaskRunning = false;
        if (TaskItem.listenerOf(item) != null) {
            TaskItem.listenerOf(item).onTaskCompleted(item);
        }
        boolean resultIsYouNeedPauseTheTaskQueue = listener != null ? listener.areYouNeedPauseTheTaskQueue(this, item) : false;
        if (!resultIsYouNeedPauseTheTaskQueue && !pausedWhileRunning) {
            pointTaskItem = TaskItem.nextOf(pointTaskItem);
            runTask(pointTaskItem);
        } else {
            state = TaskQueueState.Paused;
        }
    }

    public int getIndexOfTask(TaskItem item) {
        // Counts previous links back to the header, so the header is 0 and the first task is 1; it
        // does not check which queue the item belongs to.
        int index = 0;
        TaskItem current = item;
        while (TaskItem.previousOf(current) != null) {
            index++;
            current = TaskItem.previousOf(current);
        }
        return index;
    }

    public TaskItem getPointTaskItem() {
        return pointTaskItem;
    }

    public TaskQueueState getState() {
        return state;
    }

    public int getTaskCount() {
        return taskCount;
    }

    public void pause() {
        // After the queue completes, the cursor is null, so pausing then has no effect.
        if (pointTaskItem == null) {
            return;
        }
        // Pausing while Started marks the running task. Pausing in Initial only changes the state,
        // so the next start() skips the reset and onTaskQueueShouldStart and simply runs from the
        // cursor.
        if (state == TaskQueueState.Started) {
            pausedTaskRunning = true;
        }
        state = TaskQueueState.Paused;
    }

    public void restart() {
        // Items keep their earlier results and errors; only the cursor and state are reset before
        // start() fires onTaskQueueShouldStart and runs the first task.
        pointTaskItem = headerItem;//发出重置就是从第一个
        state = TaskQueueState.Initial;
        start();
    }

    public void resume() {
        // If the paused task has not finished yet, resuming only clears the mark, and that task's
        // own completion will advance the queue; otherwise start() moves on from the cursor.
        if (state == TaskQueueState.Paused && pausedTaskRunning) {
            pausedTaskRunning = false;
            state = TaskQueueState.Started;
            return;
        }
        start();
    }

    public void retry() {
        // Clears the error and reruns the cursor task in place, without moving the cursor.
        TaskItem.assignError(pointTaskItem, null);
        runTask(pointTaskItem);
    }

    public void start() {
        // A completed queue can run again only through restart().
        if (state == TaskQueueState.Started || state == TaskQueueState.Completed) {
            return;
        }
        if (state == TaskQueueState.Initial) {
            pausedTaskRunning = false;
            pointTaskItem = headerItem;
            if (listener != null) {
                listener.onTaskQueueShouldStart(this);
            }
        }
        state = TaskQueueState.Started;
        // With no tasks added, the header's next is null, so runTask(null) completes the queue and
        // fires onTaskQueueFinished at once.
        pointTaskItem = TaskItem.nextOf(pointTaskItem);
        runTask(pointTaskItem);
    }

    public void stop() {
        //pointTaskItem移动指向first预备task
        pointTaskItem = TaskItem.nextOf(headerItem);
        while (true) {
            if (pointTaskItem == null) {
                break;
            }
            TaskItem current = pointTaskItem;
            // The next link is read here before it is cleared below.
            pointTaskItem = TaskItem.nextOf(current);
            TaskItem.assignPrevious(current, null);
            TaskItem.assignNext(current, null);
            // The queue link is cleared before setCancel, so setCancel only calls onCancel and
            // does not reach cancelTask to advance this queue.
            TaskItem.assignQueue(current, null);
            TaskItem.assignResult(current, null);
            TaskItem.assignListener(current, null);
            TaskItem.assignError(current, null);
            current.setCancel();
        }
        TaskItem.assignNext(headerItem, null);
        taskCount = 0;
        pointTaskItem = headerItem;
        state = TaskQueueState.Initial;
    }

    /**
     * One list node plus the task's outcome. Subclasses implement run(), and the queue moves on
     * only when the item later calls setResult, setError or setCancel while it is the cursor.
     */
    public abstract static class TaskItem<T> {

        /**
         * The static accessors let SDKTaskQueue read and relink fields; each assign method returns
         * the value it stored.
         */
        public static TaskItem previousOf(TaskItem item) {
            return item.previous;
        }

        public static TaskItem assignPrevious(TaskItem item, TaskItem pre) {
            item.previous = pre;
            return pre;
        }

        public static SDKTaskQueue queueOf(TaskItem item) {
            return item.queue;
        }

        public static SDKTaskQueue assignQueue(TaskItem item, SDKTaskQueue queue) {
            item.queue = queue;
            return queue;
        }

        public static TaskItem nextOf(TaskItem item) {
            return item.next;
        }

        public static TaskItem assignNext(TaskItem item, TaskItem next) {
            item.next = next;
            return next;
        }

        public static BLiveError assignError(TaskItem item, BLiveError error) {
            item.error = error;
            return error;
        }

        public static Object assignResult(TaskItem item, Object result) {
            item.result = result;
            return result;
        }

        public static BTaskItemListener listenerOf(TaskItem item) {
            return item.listener;
        }

        public static BTaskItemListener assignListener(TaskItem item, BTaskItemListener listener) {
            item.listener = listener;
            return listener;
        }

        public BTaskItemListener listener;
        public TaskItem next;
        public TaskItem previous;
        public SDKTaskQueue queue;
        public BLiveError error;
        public T result;

        public TaskItem(BTaskItemListener listener) {
            this.listener = listener;
        }

        public abstract String getTaskName();

        public abstract void run();

        public void onCancel() {

        }

        public BLiveError getError() {
            return error;
        }

        public TaskItem getNextTaskItem() {
            return next;
        }

        public TaskItem getPreviousTaskItem() {
            return previous;
        }

        public SDKTaskQueue getQueue() {
            return queue;
        }

        public T getResult() {
            return result;
        }

        /**
         * onCancel runs first; then, if the item is still queued, the queue treats the cancel as a
         * completion of this item.
         */
        public final void setCancel() {
            onCancel();
            if (queue != null) {
                cancelTask(queue, this);
            }
        }

        /**
         * Keeps any earlier result; only the error is replaced before the queue advances.
         */
        public final void setError(BLiveError error) {
            this.error = error;
            if (queue != null) {
                completeTask(queue, this);
            }
        }

        /**
         * Clears any earlier error, so getError() reports null after a successful retry.
         */
        public final void setResult(T result) {
            this.result = result;
            this.error = null;
            if (queue != null) {
                completeTask(queue, this);
            }
        }
    }

}
