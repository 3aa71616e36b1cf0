/*
 * Data holder for one user comment and its keyword counts; keywords starts empty, never null.
 */
package com.calvomex.aitao.bean;

import java.util.ArrayList;
import java.util.List;

public class Comment {
	public String userName;
	public String profile;
	public String content;
	public int totalCount;
	public List<KeyWord> keywords = new ArrayList<Comment.KeyWord>();

	public static class KeyWord {
		public String word;
		public int count;
	}
}
