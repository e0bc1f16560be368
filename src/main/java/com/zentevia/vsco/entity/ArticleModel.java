/*
 * Serializable so that one article can travel as an Intent extra to ArticleDetailActivity.
 */
package com.zentevia.vsco.entity;

import java.io.Serializable;

public class ArticleModel implements Serializable {
    public String title;
    public String url;
}
