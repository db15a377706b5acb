/*
 * A recursive-descent parser. build walks the token list with one cursor, statement picks a form
 * by the text of the next token, and expressions descend one method per precedence level.
 * Bracketed, comma-separated parts such as call arguments, map entries and type arguments are cut
 * out by list and handed to a callback. The callback re-enters the parser through expressionOf,
 * which swaps in the slice and then restores the outer cursor. Every syntax error throws
 * IllegalArgumentException through error, so parsing stops at the first problem.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Builds the statement tree of one script function from its tokens (syntax: see the README).
 * Statements: blocks, if/else, for, try/catch, return, break, continue and expressions ended by
 * ';'. Expressions, loosest first: &&; == !=; < <= > >=; + -; * / %; !; then indexing a[k] and
 * method calls a.m(..) or a.m<types>(..) after literals, names, calls f(..), (..), maps {k: v}
 * and class names @a.b.C.
 */
final class Parser {
    /**
     * isName rejects these words, so none of them can name a variable, function or catch
     * parameter; primary handles true, false and null before it reaches isName.
     */
    private static final Set<String> KEYWORDS = new HashSet<>(Arrays.asList(
            "if", "else", "for", "try", "catch", "return", "break", "continue", "true", "false", "null"));

    /**
     * tag and fn are used only to prefix error messages.
     */
    private String tag;
    private String fn;
    /**
     * tokens and position form the cursor that every helper reads; expressionOf swaps and restores
     * them.
     */
    private List<Token> tokens;
    private int position;

    Parser(String tag, String fn) {
        this.tag = tag;
        this.fn = fn;
    }

    /**
     * Returns Object so the same list method can produce Results for arguments and key/value pairs
     * for map entries.
     */
    interface ParserCallback {
        Object call(List<Token> tokens);
    }

    /**
     * Resets the cursor, so one Parser can build several token lists in turn; an empty list gives
     * an empty CompositeChain.
     */
    final Executor build(List<Token> tokens) {
        this.tokens = tokens;
        position = 0;
        List<Executor> statements = new ArrayList<>();
        while (position < tokens.size()) {
            statements.add(statement());
        }
        return new CompositeChain(statements);
    }

    /**
     * Static bridges that let the nested readers reach expressionOf and error.
     */
    static Result expressionFor(Parser parser, List<Token> tokens) {
        return parser.expressionOf(tokens);
    }

    static void errorFor(Parser parser, String error) {
        parser.error(error);
    }

    // Reads one whole expression from the given tokens, then goes back to where it was.
    private Result expressionOf(List<Token> part) {
        // By the time a callback runs, list has already consumed the slice from the outer tokens,
        // so restoring the saved position resumes right after it; finally restores the cursor even
        // when error throws.
        List<Token> outerTokens = tokens;
        int outerPosition = position;
        tokens = part;
        position = 0;
        try {
            Result result = expression();
            // Leftover tokens mean the slice held more than one expression, e.g. f(a b) passes [a,
            // b] and fails with "unexpected 'b'".
            if (position < tokens.size()) {
                error("unexpected '" + peek().getText() + "'");
            }
            return result;
        } finally {
            tokens = outerTokens;
            position = outerPosition;
        }
    }

    private Executor statement() {
        Token token = peek();
        switch (token.getText()) {
            case "{":
                return block();
            case "if": {
                next();
                expect("(");
                Result condition = expression();
                expect(")");
                Executor then = statement();
                Executor otherwise = null;
                // The nested statement() call looks for else first, so an else binds to the
                // nearest if.
                if (peekIs("else")) {
                    next();
                    otherwise = statement();
                }
                return new IfStatement(condition, then, otherwise);
            }
            case "for": {
                next();
                expect("(");
                // Setup and step may be empty (null), but the condition is required: "for (;;)"
                // reaches primary on ';' and fails with "unexpected ';'".
                Result setup = peekIs(";") ? null : expression();
                expect(";");
                Result condition = expression();
                expect(";");
                Result step = peekIs(")") ? null : expression();
                expect(")");
                return new ForLoop(setup, condition, step, statement());
            }
            case "try": {
                next();
                CompositeChain body = block();
                // A try must be followed by catch; name() rejects keywords as the catch variable,
                // which is passed on as a ValueResult.
                expect("catch");
                expect("(");
                Token name = name();
                expect(")");
                return new ExceptionChain(body, block(), new ValueResult(name.getText(), name));
            }
            case "return": {
                next();
                // "return;" gives a ReturnStatement with a null value.
                Result value = peekIs(";") ? null : expression();
                expect(";");
                return new ReturnStatement(value);
            }
            case "break":
                next();
                expect(";");
                return new BreakStatement();
            case "continue":
                next();
                expect(";");
                return new ContinueStatement();
            default: {
                Result value = expression();
                expect(";");
                return new WrapperChain(value);
            }
        }
    }

    private CompositeChain block() {
        expect("{");
        List<Executor> statements = new ArrayList<>();
        // peekIs is false at the end of the tokens, so a missing '}' makes statement() call peek,
        // which throws "unexpected end".
        while (!peekIs("}")) {
            statements.add(statement());
        }
        // Consumes the closing '}'.
        next();
        return new CompositeChain(statements);
    }

    /**
     * && is the loosest operator and there is no ||; chains group to the left, so a && b && c
     * becomes And(And(a, b), c).
     */
    private Result expression() {
        Result left = equality();
        while (peekIs("&&")) {
            Token token = next();
            left = new AndOperation(left, equality(), token);
        }
        return left;
    }

    private Result equality() {
        Result left = comparison();
        while (peekIs("==") || peekIs("!=")) {
            Token token = next();
            Result right = comparison();
            left = token.getText().equals("==") ? new EqualityOperation(left, right, token)
                    : new IsDistinctExpression(left, right, token);
        }
        return left;
    }

    private Result comparison() {
        Result left = sum();
        // Comparisons chain to the left too: a < b < c becomes NegativeCheck(NegativeCheck(a, b),
        // c).
        while (peekIs("<") || peekIs("<=") || peekIs(">") || peekIs(">=")) {
            Token token = next();
            Result right = sum();
            switch (token.getText()) {
                case "<":
                    left = new NegativeCheck(left, right, token);
                    break;
                case "<=":
                    left = new NonPositiveCheck(left, right, token);
                    break;
                case ">":
                    left = new PositiveCheck(left, right, token);
                    break;
                // The remaining case is ">=".
                default:
                    left = new NonNegativeCheck(left, right, token);
                    break;
            }
        }
        return left;
    }

    private Result sum() {
        Result left = product();
        while (peekIs("+") || peekIs("-")) {
            Token token = next();
            Result right = product();
            left = token.getText().equals("+") ? new AddExpression(left, right, token)
                    : new SubtractExpression(left, right, token);
        }
        return left;
    }

    private Result product() {
        Result left = unary();
        while (peekIs("*") || peekIs("/") || peekIs("%")) {
            Token token = next();
            Result right = unary();
            switch (token.getText()) {
                case "*":
                    left = new MultiplyExpression(left, right, token);
                    break;
                case "/":
                    left = new DivideOperation(left, right, token);
                    break;
                // The remaining case is "%".
                default:
                    left = new ModuloExpression(left, right, token);
                    break;
            }
        }
        return left;
    }

    private Result unary() {
        // '!' recurses into unary, and the postfix loop runs inside that call, so !a[0] parses as
        // Negation(Index(a, 0)).
        if (peekIs("!")) {
            Token token = next();
            return new NegationExpression(unary(), token);
        }
        Result result = primary();
        while (true) {
            if (peekIs("[")) {
                Token token = next();
                Result key = expression();
                expect("]");
                result = new IndexExpression(result, key, token);
            } else if (peekIs(".")) {
                Token token = next();
                String method = name().getText();
                // Stays null when the call has no type arguments.
                List types = null;
                // A '<' right after a method name always opens type arguments, never a comparison.
                if (peekIs("<")) {
                    next();
                    types = list(">", new TypeArgumentReader(this));
                }
                expect("(");
                result = new MethodCall(result, method, types, list(")", new ExpressionReader(this)), token);
            } else {
                return result;
            }
        }
    }

    private Result primary() {
        Token token = next();
        String text = token.getText();
        char first = text.charAt(0);
        // No unary minus exists: an expression that starts with '-' reaches the isName check and
        // fails with "unexpected '-'".
        if (Character.isDigit(first)) {
            return number(token);
        }
        if (first == '"') {
            // The token text still carries both quotes; unquote strips them.
            return new StringLiteral(unquote(text), token);
        }
        if (first == '@') {
            return new ClassReference(text.substring(1), token);
        }
        switch (text) {
            case "true":
            case "false":
                // true and false are keywords, so they must be matched here, before the isName
                // check.
                return new ValueExpression<>(Boolean.valueOf(text), token);
            case "null":
                return new ValueExpression<>(null, token);
            case "(": {
                Result inner = expression();
                expect(")");
                // The parentheses are kept as their own node around the inner expression.
                return new WrapperExpression(inner, token);
            }
            case "{": {
                // LinkedHashMap keeps source order; a duplicate key replaces the earlier value but
                // keeps the first key's position.
                Map<String, Result> entries = new LinkedHashMap<>();
                for (Object entry : list("}", new EntryReader(this))) {
                    Object[] pair = (Object[]) entry;
                    entries.put((String) pair[0], (Result) pair[1]);
                }
                return new MapExpression(entries, token);
            }
            default:
                break;
        }
        if (!isName(token)) {
            // error always throws, so an invalid token never reaches the lines below.
            error("unexpected '" + text + "'", token);
        }
        // A name followed by '(' is a function call; otherwise it is a variable reference.
        if (peekIs("(")) {
            next();
            return new FunctionCall(text, list(")", new ExpressionReader(this)), token);
        }
        return new ValueResult(text, token);
    }

    /** A map entry "key: value", the key a name or a string; gives {key, value}. */
    final Object[] entry(List<Token> part) {
        // Size is checked first, so get(1) cannot go out of range; e.g. "a:" alone fails, and an
        // empty part reports with no line.
        if (part.size() < 3 || !part.get(1).getText().equals(":")
                || !(isName(part.get(0)) || part.get(0).getText().charAt(0) == '"')) {
            error("expected key: value", part.isEmpty() ? null : part.get(0));
        }
        String key = part.get(0).getText();
        if (key.charAt(0) == '"') {
            key = unquote(key);
        }
        // Example: {a: 1 + 2} gives the slice [a, :, 1, +, 2], the key "a" and the value read from
        // [1, +, 2].
        return new Object[]{key, expressionOf(part.subList(2, part.size()))};
    }

    // Reads the items up to the mark that closes the one just read, split at the commas outside
    // any brackets; the callback reads each item.
    private List list(String close, ParserCallback callback) {
        List<Object> items = new ArrayList<>();
        List<Token> item = new ArrayList<>();
        // depth counts open brackets, so commas inside nested (), [] or {} stay part of the
        // current item; angle brackets are not counted, so the first '>' at depth zero ends a type
        // list.
        int depth = 0;
        while (true) {
            // If close never comes, next throws "unexpected end".
            Token token = next();
            String text = token.getText();
            if (depth == 0 && (text.equals(close) || text.equals(","))) {
                // An empty item is skipped only when it is the sole item before close, so f() has
                // zero arguments; f(a,) passes an empty slice, which fails with "unexpected end".
                if (!item.isEmpty() || text.equals(",") || !items.isEmpty()) {
                    items.add(callback.call(item));
                }
                if (text.equals(close)) {
                    return items;
                }
                item = new ArrayList<>();
                continue;
            }
            if (text.equals("(") || text.equals("[") || text.equals("{")) {
                depth++;
            } else if (text.equals(")") || text.equals("]") || text.equals("}")) {
                depth--;
            }
            item.add(token);
        }
    }

    private Result number(Token token) {
        String text = token.getText();
        try {
            // A '.' selects Double; otherwise Integer, then Long on overflow, e.g. 3000000000
            // becomes a Long, while "1e5" fails both and reports "bad number".
            if (text.indexOf('.') >= 0) {
                return new ValueExpression<>(Double.valueOf(text), token);
            }
            try {
                return new ValueExpression<>(Integer.valueOf(text), token);
            } catch (NumberFormatException tooLong) {
                return new ValueExpression<>(Long.valueOf(text), token);
            }
        } catch (NumberFormatException e) {
            error("bad number '" + text + "'", token);
            // Never reached, since error always throws.
            return null;
        }
    }

    /**
     * Drops the first and last chars; after a backslash, n, t and r become control chars and any
     * other char stands for itself, so \" gives ".
     */
    private static String unquote(String text) {
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i < text.length() - 1; i++) {
            char c = text.charAt(i);
            if (c == '\\') {
                c = text.charAt(++i);
                c = c == 'n' ? '\n' : c == 't' ? '\t' : c == 'r' ? '\r' : c;
            }
            sb.append(c);
        }
        return sb.toString();
    }

    /**
     * Only the first char is tested, so a name may carry any later chars the tokenizer allows.
     */
    private static boolean isName(Token token) {
        char first = token.getText().charAt(0);
        return (Character.isLetter(first) || first == '_' || first == '$') && !KEYWORDS.contains(token.getText());
    }

    private Token name() {
        Token token = next();
        if (!isName(token)) {
            error("expected a name, not '" + token.getText() + "'", token);
        }
        return token;
    }

    /**
     * Never throws; it is false at the end of the tokens.
     */
    private boolean peekIs(String text) {
        return position < tokens.size() && tokens.get(position).getText().equals(text);
    }

    private Token peek() {
        if (position >= tokens.size()) {
            error("unexpected end");
        }
        return tokens.get(position);
    }

    private Token next() {
        Token token = peek();
        position++;
        return token;
    }

    private void expect(String text) {
        Token token = next();
        if (!token.getText().equals(text)) {
            error("expected '" + text + "', not '" + token.getText() + "'", token);
        }
    }

    /**
     * Takes its line from the current token, and the message has no line when the cursor is past
     * the end.
     */
    private void error(String message) {
        error(message, position < tokens.size() ? tokens.get(position) : null);
    }

    private void error(String message, Token token) {
        throw new IllegalArgumentException(tag + ": " + fn + (token != null ? ":" + token.getLine() : "") + ": " + message);
    }

    /** Reads one argument of a call as an expression. */
    static final class ExpressionReader implements Parser.ParserCallback {
        private Parser parser;

        ExpressionReader(Parser parser) {
            this.parser = parser;
        }

        @Override
        public final Object call(List subTokens) {
            return Parser.expressionFor(parser, subTokens);
        }
    }

    /** Reads one "key: value" entry of a map literal. */
    static final class EntryReader implements Parser.ParserCallback {
        private Parser parser;

        EntryReader(Parser parser) {
            this.parser = parser;
        }

        @Override
        public final Object call(List subTokens) {
            return parser.entry(subTokens);
        }
    }

    /**
     * Reads one type argument; process accepts only a class reference or a plain name and passes
     * anything else to errorFor.
     */
    static final class TypeArgumentReader implements Parser.ParserCallback {
        private static int counter;

        private static int state = 1;
        /**
         * Only the low 32 bits of this key enter decode, through the int cast.
         */
        private static long key = -4691974292153484720L;
        private Parser parser;

        TypeArgumentReader(Parser parser2) {
            parser = parser2;
        }

        @Override
        public final Object call(List subTokens) {
            // counter is private and never assigned, so it stays 0; i3 is 11, which is odd, and
            // call returns at the early return.
            int i = counter + 17;
            state = i % 128;
            int i2 = i % 2;
            Result result = process(subTokens);
            int i3 = counter + 11;
            state = i3 % 128;
            if (i3 % 2 != 0) {
                return result;
            }
            Object[] obj = null;
            int length = obj.length;
            return result;
        }

        private Result process(List<Token> subTokens) {
            Result result = Parser.expressionFor(parser, subTokens);
            if (!(result instanceof ClassReference)) {
                // With counter at 0, i is 19, so the odd branch sets isValue.
                int i = counter + 19;
                state = i % 128;
                boolean isValue;
                if (i % 2 != 0) {
                    isValue = result instanceof ValueResult;
                } else {
                    isValue = result instanceof ValueResult;
                    int zero = 42 / 0;
                }
                if (isValue) {
                    int i2 = counter + 65;
                    state = i2 % 128;
                    return result;
                }
                Parser.errorFor(parser, decode("", 62417 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern() + result);
                // errorFor throws, so this return is never reached.
                return null;
            }
            int i = counter + 65;
            state = i % 128;
            int i2 = i % 2;
            return result;
        }

        // Decodes an obfuscated string constant with a position-dependent XOR.
        private static String decode(String raw, int key2) {
            // A null raw string makes delta null, and delta.length then throws
            // NullPointerException.
            char[] delta = raw != null ? raw.toCharArray() : null;
            synchronized (StringHelper.lock) {
                // The index and key live in shared StringHelper statics, so the whole loop runs
                // under StringHelper.lock.
                StringHelper.key = key2;
                char[] result2 = new char[delta.length];
                StringHelper.index = 0;
                while (StringHelper.index < delta.length) {
                    // Each char is XORed with its index times key2 and with the low bits of key;
                    // the char cast keeps the low 16 bits of the result.
                    result2[StringHelper.index] = (char) (delta[StringHelper.index] ^ (StringHelper.index * StringHelper.key) ^ ((int) key));
                    StringHelper.index++;
                }
                return new String(result2);
            }
        }
    }
}
