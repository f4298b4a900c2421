package com.teltetia.kidizzdaily

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teltetia.kidizzdaily.R
import com.teltetia.kidizzdaily.databinding.SimpleListItemRemovableBinding

/**
 * The names shown in the send sheet, one removable cell each. A tap on a cell removes its name from
 * [names] (the caller's list) and rewrites the count in [sharings], which reads
 * "transmissionfor  N children / section".
 */
class TransmissionGridAdapter(private val names: ArrayList<String>, private val sharings: TextView) :
    RecyclerView.Adapter<TransmissionGridAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(SimpleListItemRemovableBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.text1.text = names[position]
        holder.binding.root.setOnClickListener {
            // The position at bind time can be stale after an earlier removal.
            val at = holder.bindingAdapterPosition
            if (at == RecyclerView.NO_POSITION) return@setOnClickListener
            names.removeAt(at)
            notifyItemRemoved(at)
            val context = sharings.context
            sharings.text = context.getString(R.string.transmissionfor) + "  " + names.size +
                context.getString(R.string.children) + " / " + sharings.text.toString().substringAfter(" / ")
        }
    }

    override fun getItemCount(): Int = names.size

    class ViewHolder(val binding: SimpleListItemRemovableBinding) : RecyclerView.ViewHolder(binding.root)
}
