/*
 * Feeds a RecyclerView one row per deposit-way account, or a single empty-layout row when the list
 * is empty. getItemCount, getItemViewType and onBindViewHolder each branch on
 * ListUtils.isEmpty(accounts). The type returned by getItemViewType then decides which binding
 * onCreateViewHolder inflates. Tapping an account row navigates using that account's id.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanlaren.app.model.trade.TransferInDepositWayAccount

class TransferInAccountAdapter(mDatas: List<TransferInDepositWayAccount>, val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val accounts = mDatas
    /**
     * headerViewType marks the placeholder row. Since it is a var, changing it also changes which
     * type id onCreateViewHolder treats as the placeholder.
     */
    var headerViewType = 0
    val accountViewType = 1


    /**
     * Example: an empty list gives a count of 1 for the placeholder, while three accounts give 3
     * with no header row added.
     */
    override fun getItemCount(): Int {
        return if (ListUtils.isEmpty(accounts)) {
            1
        } else {
            accounts.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (ListUtils.isEmpty(accounts)) {
            headerViewType
        } else {
            accountViewType
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The placeholder row has nothing to bind. Without this return, accounts[position] would
        // be read from an empty list.
        if (ListUtils.isEmpty(accounts)) {
            return
        }

        val account = accounts[position]
        holder as AccountViewHolder4

        if (holder is AccountViewHolder4) {
            holder.binding.typeText.text = account.type
            holder.binding.descText.text = account.desc
            holder.binding.accountContainer.setOnClickListener {
                onAccountClick(account, it)
            }
        }
    }

    private fun onAccountClick(account: TransferInDepositWayAccount, v: View) {
        Navigator.navigateToAccount(
            account.id
        )
    }

    /**
     * Any viewType other than headerViewType gets an account row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == headerViewType) {
            val binding = EmptyLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return HeaderViewHolder(binding)
        }

        val binding = AccountItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return AccountViewHolder4(binding)
    }

    inner class HeaderViewHolder(val binding: EmptyLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    inner class AccountViewHolder4(val binding: AccountItemBinding) : RecyclerView.ViewHolder(binding.root) {

    }

}
