/*
 * Maintains the solver's goal: a list of variables in the goals array, each carrying a nine-level
 * values array of strengths, plus a constant. addGoal folds a pivoted row in by scaling its
 * coefficients into those values. getPivotCandidate picks the variable with the lexicographically
 * smallest negative strengths, comparing levels from 8 down to 0. One Cursor2 is reused to point
 * at the variable being read or formatted.
 */
package solver;

import app.sorting.ViewSortComparator;

import java.util.Arrays;

public final class GoalRow extends Row {
    public int goalCount;
    public final Cursor2 cache;
    public SolverVariable[] goals;
    public SolverVariable[] sortArray;

    public GoalRow(final Cache cache) {
        super(cache);
        // Both arrays start at 128 slots and double in addVariable when goalCount outgrows them.
        this.goals = new SolverVariable[128];
        this.sortArray = new SolverVariable[128];
        this.goalCount = 0;
        this.cache = new Cursor2(this, this);
    }

    @Override
    public final SolverVariable getPivotCandidate(final boolean[] array) {
        int n = -1;
        outer:
        for (int i = 0; i < this.goalCount; ++i) {
            final SolverVariable solverVariable = this.goals[i];
            // Variables flagged true in the array, indexed by SolverVariable.index, are never
            // chosen.
            if (array[solverVariable.index]) {
                continue;
            }
            this.cache.variable = solverVariable;
            int j = 8;
            if (n == -1) {
                // the first candidate needs a negative strength at its highest non-zero level
                while (true) {
                    // A variable whose levels are all zero, or whose highest non-zero level is
                    // positive, is skipped.
                    if (j < 0) {
                        continue outer;
                    }
                    final float f = this.cache.variable.values[j];
                    if (f > 0.0f) {
                        continue outer;
                    }
                    if (f < 0.0f) {
                        break;
                    }
                    --j;
                }
            }
            else {
                // later candidates must be strictly smaller than the current one
                final SolverVariable solverVariable2 = this.goals[n];
                while (true) {
                    if (j >= 0) {
                        final float f2 = solverVariable2.values[j];
                        final float f3 = this.cache.variable.values[j];
                        if (f3 == f2) {
                            --j;
                            continue;
                        }
                        // Ties at every level fall through and are skipped, so among equal
                        // candidates the earliest in goals wins. Example: with values[8] 0 in both
                        // and values[7] of -2 and -5, the second candidate replaces the first.
                        if (f3 < f2) {
                            break;
                        }
                    }
                    continue outer;
                }
            }
            n = i;
        }
        if (n == -1) {
            return null;
        }
        return this.goals[n];
    }

    @Override
    public final boolean isEmpty() {
        return this.goalCount == 0;
    }

    @Override
    public final void addGoal(final LinearSystem linearSystem, final Row row, final boolean b) {
        final SolverVariable variable = row.variable;
        if (variable == null) {
            return;
        }
        final RowVariables rowVariables = row.rowVariables;
        for (int size = rowVariables.size(), i = 0; i < size; ++i) {
            final SolverVariable variable2 = rowVariables.getVariable(i);
            final float variableValue = rowVariables.getVariableValue(i);
            this.cache.variable = variable2;
            // Each row entry with coefficient c adds c times the pivot variable's strengths to its
            // own; example: a pivot level 3 of 2 with c of -0.5 cancels an existing 1 to 0.
            if (variable2.inGoal) {
                // accumulate into the existing goal entry and drop it once every strength is zero
                boolean allZero = true;
                for (int j = 0; j < 9; ++j) {
                    final float n2 = variable.values[j] * variableValue + this.cache.variable.values[j];
                    this.cache.variable.values[j] = n2;
                    // Results under 1e-4 in magnitude snap to zero so rounding noise does not keep
                    // a variable in the goal.
                    if (Math.abs(n2) < 1.0E-4f) {
                        this.cache.variable.values[j] = 0.0f;
                    }
                    else {
                        allZero = false;
                    }
                }
                if (allZero) {
                    this.cache.row.removeVariable(this.cache.variable);
                }
            }
            else {
                // A variable not yet in the goal gets its values overwritten with the scaled pivot
                // strengths before being appended.
                for (int k = 0; k < 9; ++k) {
                    if (variable.values[k] != 0.0f) {
                        final float n3 = variable.values[k] * variableValue;
                        float n4;
                        if (Math.abs(n3) < 1.0E-4f) {
                            n4 = 0.0f;
                        }
                        else {
                            n4 = n3;
                        }
                        this.cache.variable.values[k] = n4;
                    }
                    else {
                        this.cache.variable.values[k] = 0.0f;
                    }
                }
                this.addVariable(variable2);
            }
            // The constant accumulates row.constant times each coefficient, once per entry.
            this.constant += row.constant * variableValue;
        }
        // The pivot variable itself leaves the goal, since the row expressing it has been folded
        // in.
        this.removeVariable(variable);
    }

    public final void addVariable(final SolverVariable solverVariable) {
        ++this.goalCount;
        if (this.goalCount > this.goals.length) {
            this.goals = Arrays.copyOf(this.goals, this.goals.length * 2);
            this.sortArray = Arrays.copyOf(this.goals, this.goals.length * 2);
        }
        this.goals[this.goalCount - 1] = solverVariable;
        // Appending keeps order cheaply; the whole list is re-sorted with ViewSortComparator(13)
        // through sortArray only when the new index is below its predecessor's.
        if (this.goalCount > 1 && this.goals[this.goalCount - 2].index > solverVariable.index) {
            for (int i = 0; i < this.goalCount; ++i) {
                this.sortArray[i] = this.goals[i];
            }
            Arrays.sort(this.sortArray, 0, this.goalCount, new ViewSortComparator(13));
            for (int j = 0; j < this.goalCount; ++j) {
                this.goals[j] = this.sortArray[j];
            }
        }
        solverVariable.inGoal = true;
        solverVariable.addRow(this);
    }

    public final void removeVariable(final SolverVariable solverVariable) {
        // Removing shifts later goals down one slot to keep them contiguous; an absent variable
        // leaves everything unchanged.
        for (int i = 0; i < this.goalCount; ++i) {
            if (this.goals[i] == solverVariable) {
                while (i < this.goalCount - 1) {
                    this.goals[i] = this.goals[i + 1];
                    ++i;
                }
                --this.goalCount;
                solverVariable.inGoal = false;
                return;
            }
        }
    }

    @Override
    public final String toString() {
        String s2 = " goal -> (" + this.constant + ") : ";
        for (int i = 0; i < this.goalCount; ++i) {
            final SolverVariable variable = this.goals[i];
            this.cache.variable = variable;
            s2 = s2 + this.cache + " ";
        }
        return s2;
    }
}
