package edu.duke.cabig.rproteomics.codegeneration;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Stack;

/**
 * Reads an R documentation (.Rd) file into the IOM. \name gives the class and its operation, the
 * \item entries of \arguments the parameters, and \description and \value (or its first \item) the
 * documentation, recorded in the order AMLImporter uses: name, description, "InputParameters", per
 * parameter "Parameter" with its name, type and description, then "OutputParameters" with the
 * returned value. Rd has no types, so parameters and value take the exporters' default, matrix.
 * Other sections are not read. parse() reports an Rd file to any RdHandler.
 */
public class RdImporter extends DefaultRdHandler implements Importer {
	private static final String DEFAULT_TYPE = "matrix";

	private String fileName = null;

	private Stack stack = new Stack();

	// Open brace groups, innermost last: {tag name, argument number, text read inside}.
	private Stack groups = new Stack();

	private String name = null;

	private String description = "";

	private String itemName = null;

	private ArrayList arguments = new ArrayList(); // {name, description} pairs

	private String valueName = null;

	private String valueDescription = "";

	public RdImporter(String inputFileName) {
		fileName = inputFileName;
	}

	public void start() throws Exception {
		Reader in = new InputStreamReader(new FileInputStream(fileName), "UTF-8");
		try {
			parse(in, this);
		} finally {
			in.close();
		}
		if (name == null) {
			throw new Exception("No \\name section in " + fileName);
		}
		if (valueName == null) {
			valueName = "value";
		}
		createClass(name);
		createOperation(name);
		createDescription(name);
		createDescription(description);
		createDescription("InputParameters");
		for (int i = 0; i < arguments.size(); i++) {
			String[] argument = (String[]) arguments.get(i);
			createDescription("Parameter");
			createDescription(argument[0]);
			createParameter(argument[0]);
			createDescription(DEFAULT_TYPE);
			createDescription(argument[1]);
		}
		createDescription("OutputParameters");
		createDescription("Parameter");
		createDescription(valueName);
		createDescription(DEFAULT_TYPE);
		createDescription(valueDescription);
		stack.clear();
	}

	/**
	 * Reports the Rd text to the handler: a "%" comment line (without "%" and line end) as
	 * startDocument, "\tag" as startTag, each brace group as startCurly and endCurly, and all other
	 * text, escapes such as "\%" included, as text. A brace group right after a tag, or right after
	 * the tag's previous group, is named after the tag and numbered from 1 (\item{a}{b} gives 1 and
	 * 2); any other group is named "" and numbered 0.
	 */
	public static void parse(Reader in, RdHandler handler) throws IOException {
		StringBuffer buf = new StringBuffer();
		char[] chars = new char[4096];
		for (int n; (n = in.read(chars)) > 0;) {
			buf.append(chars, 0, n);
		}
		String s = buf.toString();
		StringBuffer text = new StringBuffer();
		Stack open = new Stack();
		String tag = null; // the tag whose next brace group may follow
		int args = 0;
		int i = 0;
		while (i < s.length()) {
			char c = s.charAt(i);
			char next = i + 1 < s.length() ? s.charAt(i + 1) : 0;
			if (c == '%' || c == '{' || c == '}' || (c == '\\' && Character.isLetter(next))) {
				if (text.length() > 0) {
					handler.text(text.toString());
					text.setLength(0);
				}
			}
			if (c == '%') {
				int end = s.indexOf('\n', i);
				end = end < 0 ? s.length() : end;
				handler.startDocument(s.substring(i + 1, end));
				tag = null;
				i = end + 1;
			} else if (c == '\\' && Character.isLetter(next)) {
				int j = i + 1;
				while (j < s.length() && Character.isLetterOrDigit(s.charAt(j))) {
					j++;
				}
				tag = s.substring(i + 1, j);
				args = 0;
				handler.startTag(tag);
				i = j;
			} else if (c == '{') {
				Object[] group = tag == null ? new Object[] {"", Integer.valueOf(0)}
						: new Object[] {tag, Integer.valueOf(++args)};
				open.push(group);
				handler.startCurly((String) group[0], ((Integer) group[1]).intValue());
				tag = null;
				i++;
			} else if (c == '}') {
				if (open.isEmpty()) {
					throw new IOException("Unbalanced } at line " + lineOf(s, i));
				}
				Object[] group = (Object[]) open.pop();
				handler.endCurly((String) group[0], ((Integer) group[1]).intValue());
				tag = ((Integer) group[1]).intValue() > 0 ? (String) group[0] : null;
				args = ((Integer) group[1]).intValue();
				i++;
			} else {
				// A backslash before anything but a letter escapes that character.
				int length = c == '\\' && next != 0 ? 2 : 1;
				text.append(s.substring(i, i + length));
				tag = null;
				i += length;
			}
		}
		if (text.length() > 0) {
			handler.text(text.toString());
		}
		if (!open.isEmpty()) {
			throw new IOException("Unclosed { at the end of the Rd text");
		}
	}

	private static int lineOf(String s, int index) {
		int line = 1;
		for (int i = 0; i < index; i++) {
			if (s.charAt(i) == '\n') {
				line++;
			}
		}
		return line;
	}

	public void startCurly(String tagName, int num) {
		groups.push(new Object[] {tagName, Integer.valueOf(num), new StringBuffer()});
	}

	public void text(String text) {
		if (!groups.isEmpty()) {
			((StringBuffer) ((Object[]) groups.peek())[2]).append(text);
		}
	}

	public void endCurly(String tagName, int num) {
		String content = ((StringBuffer) ((Object[]) groups.pop())[2]).toString().trim().replaceAll("\\s+", " ");
		String parent = groups.isEmpty() ? null : (String) ((Object[]) groups.peek())[0];
		if (parent != null) {
			// The text of nested markup such as \code{x} belongs to the enclosing text.
			text(content);
		}
		if (tagName.equals("item") && num == 1) {
			itemName = content;
		} else if (tagName.equals("item") && num == 2 && "arguments".equals(parent)) {
			arguments.add(new String[] {itemName, content});
		} else if (tagName.equals("item") && num == 2 && "value".equals(parent) && valueName == null) {
			valueName = itemName;
			valueDescription = content;
		} else if (parent == null && tagName.equals("name")) {
			name = content;
		} else if (parent == null && tagName.equals("description")) {
			description = content;
		} else if (parent == null && tagName.equals("value") && valueName == null) {
			valueName = "value";
			valueDescription = content;
		}
	}

	public IOMClass createClass(Object data) throws Exception {
		IOMClass cl = new IOMClass();
		cl.setName((String) data);
		IOMController.addClass(cl);
		stack.push(cl);
		return cl;
	}

	public IOMOperation createOperation(Object data) throws Exception {
		IOMOperation op = new IOMOperation();
		op.setName((String) data);
		op.setReturnType(DEFAULT_TYPE);
		op.setReturnParam(valueName);
		((IOMClass) stack.peek()).getOperations().add(op);
		stack.push(op);
		return op;
	}

	public IOMParameter createParameter(Object data) throws Exception {
		IOMParameter param = new IOMParameter();
		param.setName((String) data);
		param.setType(DEFAULT_TYPE);
		((IOMOperation) stack.peek()).addParameter(param);
		return param;
	}

	public IOMDescription createDescription(String data) throws Exception {
		IOMDescription comment = new IOMDescription();
		comment.setValue(data);
		IOMController.addDescription(comment);
		return comment;
	}

	/**
	 * Rd documents functions: it has no attributes, associations or roles.
	 */
	public IOMAttribute createAttribute(Object data) throws Exception {
		throw new UnsupportedOperationException("Rd has no attributes");
	}

	public IOMAssociation createAssociation(Object data) throws Exception {
		throw new UnsupportedOperationException("Rd has no associations");
	}

	public IOMRole createRole(Object data) throws Exception {
		throw new UnsupportedOperationException("Rd has no roles");
	}
}
