/*
 * Boolean constraint controller whose negate flips tracked values and whose constraint check
 * defers to the work spec.
 */
package unnamed

class InvertedConstraintController(tracker: ConstraintTracker<Boolean>) :
    ConstraintController<Boolean>(tracker) {
    override val constraintId: Int = 9

    override fun isConstrained(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.isConstrained()
    }

    override fun negate(value: Boolean): Boolean {
        return !value
    }
}
