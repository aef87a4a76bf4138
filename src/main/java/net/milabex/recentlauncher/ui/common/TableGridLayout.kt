/*
 * Builds a grid of equal-weight cells as horizontal LinearLayouts stacked in this vertical one,
 * and hands each cell to a listener to fill. Setting row or column rebuilds the nested layouts
 * through updateGrids, which reports each new cell to the listener or, while none is set, records
 * it in createQueue for later delivery. Cells are addressed as x for column and y for row.
 */
package net.milabex.recentlauncher.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import net.milabex.recentlauncher.R

class TableGridLayout : LinearLayout {
    // Cells created while no listener was set, keyed by x with the set of y values
    val createQueue = mutableMapOf<Int, MutableSet<Int>>()
    /**
     * One entry per row layout, holding its cell layouts in column order; updateGrids keeps this
     * list at row entries and each columns list at column cells.
     */
    private val tableRows = mutableListOf<Row>()

    /**
     * Property initializers run before this body; with defaults, row = 3 adds three one-cell rows,
     * then column = 3 adds two cells to each, queueing all nine cells.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val typedArray =
                context.theme.obtainStyledAttributes(attrs, R.styleable.TableGridLayout, 0, 0)

        // Both counts default to 3.
        val row = typedArray.getInt(R.styleable.TableGridLayout_row, 3)
        val column = typedArray.getInt(R.styleable.TableGridLayout_column, 3)
        this.row = row
        this.column = column

        typedArray.recycle()

        orientation = VERTICAL
        updateGrids()
    }

    constructor(context: Context) : this(context, null)

    /**
     * The initial 1 is stored without the setter, so no cells exist until a value is assigned.
     */
    var row = 1
        set(value) {
            field = value
            updateGrids()
            updateQueue()
        }

    var column = 1
        set(value) {
            field = value
            updateGrids()
            updateQueue()
        }

    private var createViewListener: OnCreateViewListener? = null
    fun setOnCreateViewListener(listener: OnCreateViewListener) {
        createViewListener = listener
        // Reports every current cell, not just the queued ones, so a cell can reach onCreate more
        // than once; the queue is then cleared, as every queued cell has been reported.
        update()
        createQueue.clear()
    }

    private inner class Row(val parent: LinearLayout, val columns: MutableList<ViewGroup>)

    /**
     * Queued cells whose row or column was since removed are skipped, as getParentView returns
     * null for them.
     */
    private fun updateQueue() {
        val listener = createViewListener ?: return
        createQueue.keys.forEach { x ->
            val set = createQueue[x] ?: return@forEach
            set.forEach { y ->
                val parent = getParentView(x, y) ?: return@forEach
                listener.onCreate(x, y, parent)
            }
        }
        createQueue.clear()
    }

    /**
     * Walks each cell column by column; with no listener it only queues them.
     */
    fun update() {
        for (x in 0 until column) {
            for (y in 0 until row) {
                val listener = createViewListener
                if (listener != null) {
                    val parent = getParentView(x, y) ?: continue
                    listener.onCreate(x, y, parent)
                } else {
                    createQueue.getOrPut(x) { mutableSetOf() }.add(y)
                }
            }
        }
    }

    /**
     * Empties each cell but keeps the cell layouts, so the grid shape and later setView calls stay
     * valid.
     */
    fun removeAll() {
        for (x in 0 until column) {
            for (y in 0 until row) {
                val viewGroup = tableRows[y].columns[x]
                viewGroup.removeAllViews()
            }
        }
    }

    /**
     * x and y must lie inside the grid, or the list lookup throws.
     */
    fun setView(x: Int, y: Int, view: View, parentParams: LayoutParams? = null) {
        val viewGroup = tableRows[y].columns[x]
        viewGroup.removeAllViews()
        viewGroup.addView(view)
    }

    fun getParentView(x: Int, y: Int): ViewGroup? {
        val row = tableRows.getOrNull(y) ?: return null
        return row.columns.getOrNull(x)
    }

    // Adds or removes row and cell layouts so the grid matches row and column
    private fun updateGrids() {
        run {
            // Rows are settled first, so the column pass below also fills new rows, whose cell
            // lists start empty.
            val v = row - tableRows.size
            if (v > 0) {
                for (i in 0 until v) {
                    val linearLayout = LinearLayout(context)
                    // Height 0 with weight 1 splits the vertical space equally among rows.
                    linearLayout.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, 0).apply {
                        weight = 1f
                    }

                    tableRows.add(Row(linearLayout, mutableListOf()))
                    addView(linearLayout)
                }
            } else if (v < 0) {
                // Removes from the end down to index row, so kept rows keep their indexes.
                for (i in (tableRows.size - 1) downTo row) {
                    val removedRow = tableRows.removeAt(i)
                    removedRow.parent.removeAllViews()
                    removeView(removedRow.parent)
                }
            }
        }

        
        tableRows.forEachIndexed { y, row ->
            val v = column - row.columns.size
            if (v > 0) {
                for (i in 0 until v) {
                    val view = LinearLayout(context)
                    view.gravity = Gravity.CENTER
                    view.layoutParams =
                            LayoutParams(0, LayoutParams.MATCH_PARENT).apply { weight = 1f }
                    view.setPadding(10, 10, 10, 10)


                    row.parent.addView(view)
                    row.columns.add(view)

                    // onCreate returns Unit, so the elvis branch runs only without a listener; the
                    // new cell's x is its index after the add.
                    createViewListener?.onCreate(row.columns.size - 1, y, view)
                            ?: run {
                                createQueue.getOrPut(row.columns.size - 1) { mutableSetOf() }.add(y)
                            }
                }
            } else if (v < 0) {
                for (i in (row.columns.size - 1) downTo column) {
                    val removedView = row.columns.removeAt(i)
                    row.parent.removeView(removedView)
                }
            }
        }
    }

    interface OnCreateViewListener {
        fun onCreate(x: Int, y: Int, parent: ViewGroup)
    }
}
