package com.pelnovia.x509;

import com.pelnovia.asn1.Any;
import com.pelnovia.asn1.ObjectID;
import com.pelnovia.asn1.Sequence;

/**
 * <pre>
 * QCStatement ::= SEQUENCE {
 *     statementId    OBJECT IDENTIFIER,
 *     statementInfo  ANY DEFINED BY statementId OPTIONAL
 * }
 * </pre>
 */
public class QCStatement extends Sequence {
    private ObjectID statementId = new ObjectID("statementId");
    private Any statementInfo = new Any("statementInfo");

    public QCStatement() {
        super("default_QCStatement");
        setUpElements();
    }

    private void setUpElements() {
        statementInfo.setOptional(true);
        super.addElement(statementId);
        super.addElement(statementInfo);
    }

    public ObjectID getStatementId() {
        return this.statementId;
    }

}
