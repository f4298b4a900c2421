package com.teltetia.kidizzdaily.domain.model

import com.teltetia.kidizzdaily.network.dto.Group
import com.teltetia.kidizzdaily.network.dto.School
import com.teltetia.kidizzdaily.network.dto.Section
import com.teltetia.kidizzdaily.network.dto.modulesfeatures.ModulesAndFeatures
import com.teltetia.kidizzdaily.network.dto.user.Child
import com.teltetia.kidizzdaily.network.dto.user.User
import java.util.Date

/**
 * Keeps the user's profile, schools, sections, children and groups, together with mutable state:
 * the selected section, the selected date and the loaded modules. currentSection falls back to the
 * first section when none was chosen, and getChildrenOnCurrentSection filters the children by that
 * section. getSectionName builds an id-to-section map on its first call and reuses it on later
 * calls.
 */
class UserSession(
    val user: User?,
    val schools: List<School>?,
     val sections:  List<Section>?,
    val children: List<Child>?,
    val groups:   List<Group>?,
    val cguStatus: Boolean?,
    val referentStatus: Map<Int, Boolean>?,
    val childCguStatuses: Map<Int, Boolean>?
) {
    /**
     * Null means no explicit choice; currentSection then falls back to the first section.
     */
    private var selectedSection: Section? = null
    var dateSelected = Date()
    var modules: ModulesAndFeatures? = null
        private set
    private var sectionMap: MutableMap<Int, Section?>? = null

    /**
     * Throws if no section is set and sections is null or empty, via currentSection.
     */
    fun getChildrenOnCurrentSection(): List<Child> {
        val resp: MutableList<Child> = ArrayList()
        if (children != null) {
            for (ch in children) {
                // For example, if the current section id is 4, only children whose childSectionId
                // is 4 are kept; if children is null, the result is an empty list.
                if (ch.childSectionId == currentSection.id) {
                    resp.add(ch)
                }
            }
        }
        return resp
    }

    // Without an avatar, an initials image is generated from the user's names
    fun getAvatar(): String? {
        // Requires a non-null user whose first and last names are both non-empty, because
        // substring(0, 1) takes the first letter of each.
        if (user!!.avatar.isNullOrEmpty()) {
            val fstName: String = user.firstname.substring(0, 1)
            val lstName: String = user.lastname.substring(0, 1)
            // A first name starting with A and a last name starting with D give name=A+D in the
            // generated URL.
            return "https://ui-avatars.com/api/?name=" + fstName + "+" + lstName + "&background=random&color=ffffff"
        } else {
            return user.avatar
        }
    }

    fun setModules(modules: ModulesAndFeatures?) {
        this.modules = modules
    }

    /**
     * Assigning this property stores the explicit choice; reading it returns that choice or
     * sections[0].
     */
    var currentSection: Section
        set(section) { selectedSection = section }
        get() {
        if (selectedSection != null) return selectedSection!!
        return sections!![0]
    }

    fun getSectionName(id: Int): String? {
        if (sectionMap != null) {
            // An unknown id, or a section without a name, returns the literal "unknow".
            return if (sectionMap!![id] != null && sectionMap!![id]?.name != null) sectionMap!![id]?.name else "unknow"
        }
        // Filled only once; if two sections share an id, the later one replaces the earlier one.
        sectionMap = LinkedHashMap()
        if (sections != null) {
            for (section in sections) {
                sectionMap!![section.id] = section
            }
        }
        return if (sectionMap!![id]!= null && sectionMap!![id]?.name != null) sectionMap!![id]?.name else "unknow"
    }

    }
