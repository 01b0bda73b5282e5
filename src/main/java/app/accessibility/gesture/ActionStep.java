package app.accessibility.gesture;

/**
 * Represents a unit of work executable by {@link GesturePerformer}.
 */
public interface ActionStep {
	/**
	 * ActionQueue calls this while the step is at the head of its queue.
	 */
	void perform(GesturePerformer controller);
}
