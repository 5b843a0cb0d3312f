// Stand-in for Material's check-box icon animation callback (shrunk, no public name): it belongs to
// one check box.
package icons

import com.google.android.material.checkbox.MaterialCheckBox

class CheckedIconCallback(val checkBox: MaterialCheckBox)
