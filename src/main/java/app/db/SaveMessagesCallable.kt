/*
 * Stores a batch of chat messages for one partner through ORMLite, run as a Callable. call first
 * trims that partner's rows older than the cutoff. Then, when replaceAll is set and none of the
 * incoming ids exist yet, it clears all of the partner's rows. Finally it inserts or updates each
 * message. The return value is always 0.
 */
package app.db

import com.cysaria.v3.model.ChatMessage
import com.j256.ormlite.dao.RuntimeExceptionDao
import java.util.concurrent.Callable

class SaveMessagesCallable(
    val provider: DatabaseProvider,
    val cutoffMillis: Long?,
    val partnerId: Long,
    val messages: List<ChatMessage>,
    val replaceAll: Boolean
) : Callable<Any> {
    override fun call(): Any {
        val helper = provider.helper

        val dao: RuntimeExceptionDao<ChatMessage, Long?> = helper.getDao()


        // Runs before the inserts, so incoming messages older than cutoffMillis are still stored;
        // it also runs when messages is empty. The timeMillis column holds seconds.
        if (cutoffMillis != null) {
            val deleteBuilder = dao.deleteBuilder()
            deleteBuilder.where()
                .eq("partnerId", partnerId)
                .and()
                .lt("timeMillis", cutoffMillis / 1000)
            deleteBuilder.delete()
        }

        if (messages.isNotEmpty()) {
            if (replaceAll) {
                val chatMessageLongDao: RuntimeExceptionDao<ChatMessage, Long?> = helper.getDao()
                var hasExisting = false
                for (msg in messages) {
                    if (hasExisting) break
                    if (chatMessageLongDao.idExists(msg.id)) hasExisting = true
                }
                // The partner's history is wiped only when every incoming id is new; if even one
                // id, say 42, is already stored, the old rows stay and createOrUpdate merges the
                // batch into them.
                if (!hasExisting) {
                    val deleteBuilder = chatMessageLongDao.deleteBuilder()
                    deleteBuilder.where().eq("partnerId", partnerId)
                    val preparedDelete = deleteBuilder.prepare()
                    chatMessageLongDao.delete(preparedDelete)
                }
            }

            for (message in messages) {
                dao.createOrUpdate(message)
            }
        }
        return 0;
    }
}
