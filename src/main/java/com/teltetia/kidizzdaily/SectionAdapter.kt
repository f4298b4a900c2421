package com.teltetia.kidizzdaily

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

class SectionAdapter(private val mList: List<String>, private val current: String) :
    RecyclerView.Adapter<SectionAdapter.ViewHolder>() {
    val click = MutableLiveData<Int>()

    // create new views
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // inflates the single_line_list_item view
        // that is used to hold list item
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.single_line_list_item, parent, false)

        return ViewHolder(view)
    }

    // binds the list items to a view
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val name = mList[position]

        // Both branches are needed because recycled holders keep the visibility from their
        // previous binding. Only the item equal to current shows the marker.
        if (name == current) {
            holder.imageView.visibility = View.VISIBLE
        } else holder.imageView.visibility = View.GONE
        holder.name.setText(name)
        holder.itemView.setOnClickListener {
            // Posts the position captured at bind time. If several clicks arrive before delivery,
            // observers receive only the last one.
            click.postValue(position)
        }

    }

    // return the number of the items in the list
    override fun getItemCount(): Int {
        return mList.size
    }

    // Holds the views for adding it to image and text
    class ViewHolder(ItemView: View) : RecyclerView.ViewHolder(ItemView) {
        val imageView: ImageView = itemView.findViewById<View>(R.id.selected) as ImageView
        val name: TextView = itemView.findViewById<View>(R.id.tv) as TextView

    }
}
