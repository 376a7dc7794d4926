package com.fenghuajueli.libbasecoreui.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A list adapter whose rows are view bindings: the rows' data, how a row is bound, and its click.
 */
class ViewBindAdapter<T, VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup, Boolean) -> VB
) : RecyclerView.Adapter<ViewBindAdapter.Holder<VB>>() {

    class Holder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)

    private var items: List<T> = emptyList()
    private var binder: ((VB, T, Int) -> Unit)? = null
    private var click: ((Holder<VB>, T, Int) -> Unit)? = null

    /** The layout manager the list gets (a vertical list unless set). */
    var layoutManger: RecyclerView.LayoutManager? = null

    fun onBindView(bind: (VB, T, Int) -> Unit) {
        binder = bind
    }

    fun onBindView2(bind: (VB, T, Int) -> Unit) {
        binder = bind
    }

    fun onItemClick(listener: (Holder<VB>, T, Int) -> Unit) {
        click = listener
    }

    fun submitList(list: List<T>) {
        items = list.toList()
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder<VB>, position: Int) {
        val item = items[position]
        binder?.invoke(holder.binding, item, position)
        holder.itemView.setOnClickListener { click?.invoke(holder, item, holder.bindingAdapterPosition) }
    }
}

/** Binds a new ViewBindAdapter of binding VB to the list, set up by the block. */
inline fun <T, reified VB : ViewBinding> RecyclerView.bindAdapter(block: ViewBindAdapter<T, VB>.() -> Unit): ViewBindAdapter<T, VB> {
    val inflate = VB::class.java.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
    @Suppress("UNCHECKED_CAST")
    val adapter = ViewBindAdapter<T, VB> { inflater, parent, attach -> inflate.invoke(null, inflater, parent, attach) as VB }
    adapter.block()
    layoutManager = adapter.layoutManger ?: LinearLayoutManager(context)
    this.adapter = adapter
    return adapter
}

/** Binds a new adapter of the given rows to the list. */
inline fun <T, reified VB : ViewBinding> RecyclerView.bindAdapter(list: List<T>, block: ViewBindAdapter<T, VB>.() -> Unit): ViewBindAdapter<T, VB> =
    bindAdapter(block).also { it.submitList(list) }

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}
