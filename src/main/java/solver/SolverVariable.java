/*
 * Represents one solver variable: its index, a nine-level values array used for goal strengths,
 * and the list of rows that reference it, which grows by doubling and never holds the same row
 * twice. resolveConstant and updateRows push a change to every registered row and then empty the
 * list. reset clears the name, counters, row list and values for reuse.
 */
package solver;

import java.util.Arrays;

public final class SolverVariable implements Comparable {
    public int index;
    public boolean inGoal;
    public String name;
    public int queuedIndex;
    public float computedValue;
    public boolean isFinalValue;
    public final float[] strengths;
    public final float[] values;
    public Row[] rows;
    public int rowCount;
    public VariableType type;
    public int usage;
    public int pivotCount;

    public SolverVariable(final String name, final VariableType type) {
        this.index = -1;
        this.queuedIndex = -1;
        this.usage = 0;
        this.isFinalValue = false;
        this.strengths = new float[9];
        this.values = new float[9];
        this.rows = new Row[16];
        this.rowCount = 0;
        this.pivotCount = 0;
        this.name = name;
        this.type = type;
    }

    /**
     * The string argument is ignored; the variable gets a null name, so toString prints its index.
     */
    public SolverVariable(final VariableType type, final String s) {
        this(null, type);
    }

    public final void addRow(final Row row) {
        for (int i = 0; i < this.rowCount; ++i) {
            if (this.rows[i] == row) {
                return;
            }
        }
        if (this.rowCount >= this.rows.length) {
            this.rows = Arrays.copyOf(this.rows, this.rows.length * 2);
        }
        this.rows[this.rowCount] = row;
        ++this.rowCount;
    }

    public final void removeRow(final Row row) {
        for (int i = 0; i < this.rowCount; ++i) {
            if (this.rows[i] == row) {
                while (i < this.rowCount - 1) {
                    this.rows[i] = this.rows[i + 1];
                    ++i;
                }
                --this.rowCount;
                return;
            }
        }
    }

    public final void reset() {
        this.name = null;
        this.type = VariableType.UNKNOWN;
        this.usage = 0;
        this.index = -1;
        this.queuedIndex = -1;
        this.computedValue = 0.0f;
        this.isFinalValue = false;
        for (int i = 0; i < this.rowCount; ++i) {
            this.rows[i] = null;
        }
        this.rowCount = 0;
        this.pivotCount = 0;
        this.inGoal = false;
        Arrays.fill(this.values, 0.0f);
    }

    @Override
    public final int compareTo(final Object o) {
        // Orders by index through subtraction, so sorting places lower indices first.
        return this.index - ((SolverVariable)o).index;
    }

    public final void resolveConstant(final LinearSystem linearSystem, final float value) {
        this.computedValue = value;
        this.isFinalValue = true;
        // The count is read once, so the loop visits exactly the rows registered when the call
        // starts; rowCount is then zeroed without nulling the slots.
        final int n = this.rowCount;
        this.queuedIndex = -1;
        for (int i = 0; i < n; ++i) {
            this.rows[i].updateFromConstant(linearSystem, this, false);
        }
        this.rowCount = 0;
    }

    public final void updateRows(final LinearSystem linearSystem, final Row row) {
        for (int a = this.rowCount, i = 0; i < a; ++i) {
            // Each registered row folds the given row in through addGoal; the row list is then
            // emptied.
            this.rows[i].addGoal(linearSystem, row, false);
        }
        this.rowCount = 0;
    }

    @Override
    public final String toString() {
        if (this.name != null) {
            return "" + this.name;
        }
        return "" + this.index;
    }
}
