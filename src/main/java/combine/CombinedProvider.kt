package combine

import infostate.InfoState
import javax.inject.Provider

/** The info stage's state as the graph builds it; [id] is the binding's number in the graph. */
class CombinedProvider(publishLogicProvider: Provider<*>, updateLogicProvider: Provider<*>, limitsProvider: Provider<*>, val id: Int) :
    InfoState(publishLogicProvider, updateLogicProvider, limitsProvider)
