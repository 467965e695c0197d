/*
 * Downloads a web page as text and queries its parsed HTML. The link passed to the constructor is
 * stored with its spaces turned into plus signs. Every query method passes that link to readURL
 * again, so each call makes its own blocking network request. The page text is parsed into a
 * Document, its body is searched with an evaluator, and the matches come back as Elements or
 * strings.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.utils;

import common.CallbackPaidEventListener;

import parser.QueryBuilder;

import dom.Document;
import dom.Element;

import select.AttributeEvaluator;
import select.Collector;
import select.Elements;
import select.IdEvaluator;
import select.TagEvaluator;

import telemetry.ArgChecks;
import telemetry.MatchAccumulator;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class LinkOperations {

    private String text;

    public String getLink() {
        return text;
    }

    /**
     * Replaces every space, so "red car" is stored as "red+car". A null argument throws
     * NullPointerException from replace.
     */
    public void textFormatter(String text) {
        this.text = text.replace(" ", "+");
    }

    public LinkOperations(String link) {
        textFormatter(link);
    }

    /**
     * Joins the response lines with "\n" and adds no trailing newline, so lines "a" and "b" give
     * "a\nb". Any exception is printed and the text read so far is returned, which is "" when the
     * connection or the first read fails. The finally block closes the reader and disconnects on
     * every path.
     */
    public static String readURL(String websiteURL) {
        URL website;
        HttpURLConnection con = null;
        String tempData = "";
        String li = "";
        BufferedReader in = null;
        try {
            website = new URL(websiteURL);
            con = (HttpURLConnection) website.openConnection();
            con.addRequestProperty("User-Agent", "Mozilla/4.0");
            in = new BufferedReader(
                    new InputStreamReader(con.getInputStream()));
            li = in.readLine();
            tempData = li == null ? "" : li;
            while ((li = in.readLine()) != null) {
                tempData += "\n" + li;
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (con != null) {
                con.disconnect();
            }
        }
        return tempData;
    }

    /**
     * For each element picked by getImgTags, takes the first descendant that has a src attribute
     * and cuts a URL out of its outer HTML. An element with no such descendant is skipped, and so
     * is one whose outer HTML has no "https".
     */
    public List<String> getImgSrc() {

        List<String> result = new ArrayList<>();
        Elements all = getImgTags();
        for (Element me : all) {
            // Lấy các thẻ con có thuộc tính "src"
            ArgChecks.requireNotEmpty("src");
            AttributeEvaluator beginEvaluator = new AttributeEvaluator("src");
            Elements beginTags = new Elements();
            Collector.traverse(new MatchAccumulator(me, beginTags, beginEvaluator), me);
            if (beginTags.isEmpty()) {
                continue;
            }
            int begin = beginTags.get(0).outerHtml().lastIndexOf("https");
            if (begin < 0) {
                continue;
            }
            ArgChecks.requireNotEmpty("src");
            // Runs the same search on the same element, so get(0) here is the element already
            // checked above and cannot be missing.
            AttributeEvaluator lengthEvaluator = new AttributeEvaluator("src");
            Elements lengthTags = new Elements();
            Collector.traverse(new MatchAccumulator(me, lengthTags, lengthEvaluator), me);
            int lenghth = lengthTags.get(0).outerHtml().length();
            ArgChecks.requireNotEmpty("src");
            AttributeEvaluator urlEvaluator = new AttributeEvaluator("src");
            Elements urlTags = new Elements();
            Collector.traverse(new MatchAccumulator(me, urlTags, urlEvaluator), me);
            String endUrl = urlTags.get(0).outerHtml().substring(begin, lenghth - 2);
            result.add(endUrl);

        }
        return result;
    }

    /**
     * Collects the elements under the page body whose id matches the given id string. These are
     * the elements that getImgSrc reads.
     */
    public Elements getImgTags() {
        Document document = CallbackPaidEventListener.parse(readURL(text));
        Element body = Document.body(document);
        ArgChecks.requireNotEmpty("NZWO1b");
        IdEvaluator evaluator = new IdEvaluator("NZWO1b");
        Elements elements = new Elements();
        Collector.traverse(new MatchAccumulator(body, elements, evaluator), body);
        return elements;
    }

    /**
     * Returns the content attribute of the first meta tag under the body that has one, or "" if no
     * meta tag there has one.
     */
    public String getYoutubeVideoName() {
        String yTitle = "";
        Document document = CallbackPaidEventListener.parse(readURL(text));
        Element body = Document.body(document);
        ArgChecks.requireNotEmpty("meta");
        String tagName = QueryBuilder.normalize("meta").trim();
        TagEvaluator evaluator = new TagEvaluator(tagName);
        Elements elements = new Elements();
        Collector.traverse(new MatchAccumulator(body, elements, evaluator), body);
        for (Element meta : elements) {
            if (meta.hasAttr("content")) {
                yTitle = meta.attr("content");
                break;
            }
        }


        return yTitle;
    }

    /**
     * Runs the same meta search as getYoutubeVideoName but returns every match, with or without a
     * content attribute.
     */
    public Elements getContentTags() {

        Document document = CallbackPaidEventListener.parse(readURL(text));
        Element body = Document.body(document);
        ArgChecks.requireNotEmpty("meta");
        String tagName = QueryBuilder.normalize("meta").trim();
        TagEvaluator evaluator = new TagEvaluator(tagName);
        Elements elements = new Elements();
        Collector.traverse(new MatchAccumulator(body, elements, evaluator), body);
        return elements;
    }
}
