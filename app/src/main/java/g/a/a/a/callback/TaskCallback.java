/*
 * Callback interface that reports a task's outcome as one boolean.
 */
package g.a.a.a.callback;

public interface TaskCallback {
    void TaskCallBack(boolean result);
}
