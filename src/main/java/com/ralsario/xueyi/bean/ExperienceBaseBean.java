/*
 * Wrapper for a list of work experience entries.
 */
package com.ralsario.xueyi.bean;

import java.util.ArrayList;

public class ExperienceBaseBean extends BaseBean{

	public ArrayList<ExperienceBean> experienceList;
}
